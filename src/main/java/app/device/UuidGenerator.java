package app.device;

import java.util.UUID;

public final class UuidGenerator {

    // Produces a fresh random UUID string on each call
    public static final ArgsFunction generator = new SupplierTask(1) {
        @Override
        public final Object create(Object[] ignoredArgs) {
            // Ignores its arguments and returns the 36-character hyphenated form.
            return UUID.randomUUID().toString();
        }
    };
}
