package local;

/**
 * One name/number pair read from the device's contacts.
 */
public class LocalContact {

    /**
     * When built by LocalContactReader, phone is never null; name may be null.
     */
    private final String name;
    private final String phone;

    public LocalContact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
