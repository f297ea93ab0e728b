// Stand-in for the maker's util library, which cannot be had: logs exceptions to standard error.
package com.daltevex.util.logging;

public class ExceptionLogger {

    private static final ExceptionLogger INSTANCE = new ExceptionLogger();

    public static ExceptionLogger getInstance() {
        return INSTANCE;
    }

    public void log(Throwable throwable) {
        throwable.printStackTrace();
    }
}
