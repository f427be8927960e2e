package app.device;

/**
 * Mode 0 makes the value on the first get and keeps it for every later get; mode 1 makes a new
 * value on each get.
 */
public abstract class SupplierTask implements ArgsFunction {
    public final int mode;
    private Object value;

    public SupplierTask(int mode) {
        this.mode = mode;
    }

    @Override
    public synchronized Object get(Object... args) {
        if (mode == 1) {
            return create(args);
        }
        if (value == null) {
            value = create(args);
        }
        return value;
    }
}
