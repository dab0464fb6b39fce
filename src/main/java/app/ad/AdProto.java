/*
 * Builds the descriptor for a proto3 file at run time, with no .proto source or generated
 * descriptor bytes. It describes two messages: AdEvent, which has a nested five-value enum, and
 * AdSummary, which has two repeated string fields. The static block has to run in a fixed order:
 * first the enum, then the messages that use it, then the file. Only after that can the
 * descriptors be looked up by position and wrapped in the accessor tables that generated message
 * classes use for reflection. The field helper at the bottom is shared with the other schema class
 * in this package.
 */
package app.ad;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Outer class of the proto3 file that declares AdEvent and AdSummary: builds their descriptors
 * (field numbers and types as the messages read and write them) and their field accessor tables.
 */
public final class AdProto {

    /**
     * Built once in the static block; any validation failure there makes the class fail to
     * initialize.
     */
    public static final Descriptors.FileDescriptor descriptor;
    /**
     * Taken from the built file at index 0, because AdEvent is the first message added to the
     * file.
     */
    public static final Descriptors.Descriptor adEventDescriptor;
    /**
     * Created with one camel-case name per field, and the names must stay in the same order as the
     * field numbers 1 to 5.
     */
    public static final GeneratedMessageV3.FieldAccessorTable adEventFieldAccessorTable;
    /**
     * Taken from the built file at index 1, because AdSummary is the second message added.
     */
    public static final Descriptors.Descriptor adSummaryDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable adSummaryFieldAccessorTable;

    static {
        // Enum numbers come from array positions, so INSTALL is 0, IAP 1, SHOW 2, CLICK 3 and
        // FINISH 4; proto3 requires the first value to be 0, so INSTALL must stay first.
        EnumDescriptorProto.Builder eventType = EnumDescriptorProto.newBuilder().setName("EventType");
        String[] eventTypes = {"INSTALL", "IAP", "SHOW", "CLICK", "FINISH"};
        for (int i = 0; i < eventTypes.length; i++) {
            eventType.addValue(EnumValueDescriptorProto.newBuilder().setName(eventTypes[i]).setNumber(i));
        }
        // The type name of event_type starts with a dot, which makes it fully qualified: package
        // app.ad, then the message AdEvent, then its nested EventType, which is added to this same
        // message below.
        DescriptorProto adEvent = DescriptorProto.newBuilder()
                .setName("AdEvent")
                .addField(field("event_type", 1, FieldDescriptorProto.Type.TYPE_ENUM)
                        .setTypeName(".app.ad.AdEvent.EventType"))
                .addField(field("source_id", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("count", 3, FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("target_id", 4, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("weight", 5, FieldDescriptorProto.Type.TYPE_FLOAT))
                .addEnumType(eventType)
                .build();
        // Tags and hints reuse the helper's optional label and then override it with
        // LABEL_REPEATED, which makes them string lists.
        DescriptorProto adSummary = DescriptorProto.newBuilder()
                .setName("AdSummary")
                .addField(field("score", 1, FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(field("label", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("tags", 3, FieldDescriptorProto.Type.TYPE_STRING)
                        .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED))
                .addField(field("hints", 4, FieldDescriptorProto.Type.TYPE_STRING)
                        .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED))
                .build();
        // The package set here must match the app.ad prefix used in the enum's type name, or
        // validation fails.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("app/ad/ad.proto")
                .setPackage("app.ad")
                .setSyntax("proto3")
                .addMessageType(adEvent)
                .addMessageType(adSummary)
                .build();
        try {
            // There are no dependency files, so every type referenced has to be declared inside
            // this file.
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // A checked validation error becomes unchecked, so initialization stops here instead
            // of leaving the final fields unset.
            throw new IllegalStateException(e);
        }
        adEventDescriptor = descriptor.getMessageTypes().get(0);
        // The generated message class passes these names to the library, which uses them to find
        // its accessors, such as getEventType for EventType.
        adEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(adEventDescriptor,
                new String[] {"EventType", "SourceId", "Count", "TargetId", "Weight"});
        adSummaryDescriptor = descriptor.getMessageTypes().get(1);
        adSummaryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(adSummaryDescriptor,
                new String[] {"Score", "Label", "Tags", "Hints"});
    }

    /**
     * There is no instance state: everything lives in static fields.
     */
    private AdProto() {
    }

    /** A singular (proto3 optional-label) field of the given name, number and type. */
    static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type) {
        // Every field starts singular (LABEL_OPTIONAL, as proto3 singular fields use); callers
        // that need a list replace the label afterwards.
        return FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }
}
