package platform;

/**
 * The running Java's major version, read from the "java.version" property.
 */
public final class RuntimeVersion {

    /**
     * "1.8.0_292" gives 8, "17.0.15" gives 17. Where the property can't be read (Android reports
     * "0") the value is below 9.
     */
    public static final int majorVersion;

    static {
        int major;
        try {
            String[] parts = System.getProperty("java.version").split("[^0-9]+");
            major = Integer.parseInt(parts[0]);
            if (major == 1) {
                major = Integer.parseInt(parts[1]);
            }
        } catch (RuntimeException e) {
            major = -1;
        }
        majorVersion = major;
    }
}
