/*
 * An abstract count paired with a current value. increment adds one through getCount and setCount,
 * and int overflow wraps.
 */
package app.serial;

public abstract class Counter {
    public abstract int getCount();

    public abstract Object current();

    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }

    public abstract void setCount(int count);
}
