package crypto;

/**
 * Each getter returns its second argument when the key has no usable value.
 */
public interface ConfigReader
{

    public abstract Boolean getBoolean(String s, Boolean boolean1);

    public abstract Double getDouble(String s, Double double1);

    public abstract Float getFloat(String s, Float float1);

    public abstract Integer getInteger(String s, Integer integer);

    public abstract Long getLong(String s, Long long1);

    public abstract String getSecondaryString(String s, String s1);

    public abstract String getString(String s, String s1);
}
