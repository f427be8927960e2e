package app.device;

/**
 * Makes a value from call arguments.
 */
public interface ArgsFunction {
    Object create(Object[] args);

    Object get(Object... args);
}
