// Stand-in for the maker's data library, which cannot be had: the base of data models.
package com.daltevex.data;

public abstract class AbstractDataModel implements DataModel {
}
