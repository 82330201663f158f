/*
 * Accessors for ProtoMessage fields: presence checks for map type, options and source, getters for
 * options and source, and a defaults getter.
 */
package app.proto;

import com.google.protobuf.e1_2;

public interface ProtoMessageOrBuilder extends e1_2 {
	boolean hasMapType();

	Options getOptions();

	boolean hasOptions();

	Source getSource();

	boolean hasSource();

	Defaults getDefaults();
}
