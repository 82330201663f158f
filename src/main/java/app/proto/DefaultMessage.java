/*
 * Message builder seeded with ProtoMessage's default instance.
 */
package app.proto;

import com.google.protobuf.e1_2;

public final class DefaultMessage extends com.google.protobuf.y_2
	implements e1_2 {
	public DefaultMessage() {
		super(ProtoMessage.getDefaultInstance());
	}

}
