package records;

/**
 * Stand-in for an obfuscated record of the platform libraries that is sent as JSON; its public
 * fields are its content.
 */
public class DataRecord {
}
