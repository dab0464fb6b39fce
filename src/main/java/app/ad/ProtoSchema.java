/*
 * Describes a proto3 file holding the single message Toggle and builds its descriptor and accessor
 * table once, during class initialization. It creates the field through the helper in AdProto, and
 * calling that static method also initializes AdProto.
 */
package app.ad;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Outer class of the proto3 file that declares Toggle: builds its descriptor (one bool field,
 * "enabled", number 1) and its field accessor table.
 */
public final class ProtoSchema {

    public static final Descriptors.FileDescriptor descriptor;
    public static final Descriptors.Descriptor toggleDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable toggleFieldAccessorTable;

    static {
        // The file name differs from AdProto's, while the package app.ad stays the same.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("app/ad/toggle.proto")
                .setPackage("app.ad")
                .setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder()
                        .setName("Toggle")
                        .addField(AdProto.field("enabled", 1, FieldDescriptorProto.Type.TYPE_BOOL)))
                .build();
        try {
            // No dependencies are passed; a validation error rethrows and stops the class from
            // initializing.
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        toggleDescriptor = descriptor.getMessageTypes().get(0);
        // The single camel-case name, Enabled, matches the one field.
        toggleFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(toggleDescriptor,
                new String[] {"Enabled"});
    }

    private ProtoSchema() {
    }
}
