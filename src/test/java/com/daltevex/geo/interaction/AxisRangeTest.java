package com.daltevex.geo.interaction;

import com.daltevex.util.range.DefaultValueRange;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AxisRangeTest {

    /**
     * The low end is read from computeRange and the high end from the range itself.
     */
    private static void assertRange(double low, double high, AxisRange range) {
        assertEquals(low, range.computeRange().getLow(), 1e-9);
        assertEquals(high, range.getHigh(), 1e-9);
    }

    @Test
    public void zoomKeepsTheAnchorInPlaceAndStaysInsideTheBounds() {
        // zooming in at 2.5 on [0, 10] keeps 2.5 a quarter of the way along
        assertRange(1.25, 6.25, new AxisRange(null, -0.5, 2.5, new DefaultValueRange(0, 10, 0, 10)));
        // without an anchor the window grows from its low end
        assertRange(2, 4, new AxisRange(null, 1, null, new DefaultValueRange(2, 1, 0, 10)));
        // a window pushed below the minimum is shifted up, one pushed past the maximum shifted down
        assertRange(0, 8, new AxisRange(null, 1, 5.0, new DefaultValueRange(1, 4, 0, 10)));
        // The window 5..9 doubled about 5 gives 5..13, which is shifted down to 2..10.
        assertRange(2, 10, new AxisRange(null, 1, 5.0, new DefaultValueRange(5, 4, 0, 10)));
        // and one wider than the bounds is cut to them
        assertRange(0, 10, new AxisRange(null, 0.5, 5.0, new DefaultValueRange(0, 10, 0, 10)));
    }
}
