/*
 * Holds one ad event as a protobuf message with five scalar fields and converts it to and from the
 * protobuf wire format. Parsing runs through PARSER into the stream constructor, which fills the
 * fields tag by tag. writeTo and getSerializedSize walk the same fields in number order and skip
 * any field at its default. AdEventBuilder gathers values and copies them into a new message in
 * buildPartial, while mergeFrom copies only non-default values across. The two id fields are
 * stored as either String or ByteString and switch form lazily when read, so each getter may
 * rewrite the field it reads.
 */
package app.ad;

import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protobuf message holding an event type, a source id, a count, a target id and a weight.
 */
public final class AdEvent extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Used by buildPartial: the superclass constructor takes the builder's unknown fields, and the
     * caller then copies each field in.
     */
    public AdEvent(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto defaults of event type 0 (INSTALL) and empty ids; count_ and weight_ keep
     * Java's zero defaults.
     */
    public AdEvent() {
        eventType_ = 0;
        sourceId_ = "";
        targetId_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message until tag 0 or an end-group tag. A field seen more than once keeps its
     * last value. Unrecognised tags are kept in unknownFields so writeTo can write them back.
     */
    public AdEvent(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null even though this message reads no extensions, since it is
        // handed on to parseUnknownField.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as number times 8 plus type. So 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, 24 is field 3 as a varint,
                // 34 is field 4 length-delimited, and 45 is field 5 as a fixed 32-bit value.
                int tag = input.readTag();
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The raw number is kept even when no EventType constant matches it. For
                        // example, 7 stays 7 here, getEventType() then gives UNRECOGNIZED, and
                        // writeTo writes 7 back unchanged.
                        int rawValue = input.readEnum();

                        eventType_ = rawValue;
                        break;
                    }
                    case 18: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException if the bytes
                        // are not valid UTF-8, so a parsed String is always well formed.
                        String s = input.readStringRequireUtf8();

                        sourceId_ = s;
                        break;
                    }
                    case 24: {

                        count_ = input.readInt32();
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        targetId_ = s;
                        break;
                    }
                    case 45: {

                        weight_ = input.readFloat();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller such as mergeFromStream recover
            // the fields read before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers only see InvalidProtocolBufferException,
            // again with the partial message attached.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and failure alike, so a partial message still carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared table is set up on first use for this message and builder pair; reflective
        // access such as setField goes through it.
        GeneratedMessageV3.FieldAccessorTable table = AdProto.adEventFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(AdEvent.class, AdEventBuilder.class);
        return table;
    }

    /**
     * Maps the wire numbers of the event type field to constants. The five real constants are
     * listed in number order, so each ordinal equals its number, which getValueDescriptor and
     * valueOf rely on when they index by position.
     */
    public enum EventType implements Internal.EnumLite {
        INSTALL(0),
        IAP(1),
        SHOW(2),
        CLICK(3),
        FINISH(4),
        /**
         * UNRECOGNIZED stands for any number that no constant matches; it has no wire number of
         * its own, so getNumber() rejects it.
         */
        UNRECOGNIZED(-1);


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final int value;

        private EventType(int value) {
            this.value = value;
        }

        /**
         * Linear search over all constants; any number without a real match gives UNRECOGNIZED.
         * For example, forNumber(3) is CLICK and forNumber(9) is UNRECOGNIZED.
         */
        public static EventType forNumber(int value) {
            for (EventType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNRECOGNIZED;
        }

        /**
         * Looks up the value descriptor by this constant's position among the values of the
         * message's first enum type.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return AdProto.adEventDescriptor.getEnumTypes().get(0).getValues().get(ordinal());
        }

        /**
         * A descriptor index of -1 maps to UNRECOGNIZED; any other index selects the constant at
         * that position.
         */
        public static EventType valueOf(Descriptors.EnumValueDescriptor desc) {
            return desc.getIndex() == -1 ? UNRECOGNIZED : values()[desc.getIndex()];
        }
    }

    /**
     * Raw wire number, kept as an int so numbers outside EventType survive a parse and a
     * re-serialise.
     */
    public int eventType_;

    public int getEventTypeValue() {
        return eventType_;
    }

    public EventType getEventType() {
        return EventType.forNumber(eventType_);
    }

    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile so that a reference swapped in
     * by a getter on one thread is visible to other threads.
     */
    public volatile Object sourceId_;

    /**
     * A ByteString from parsing is decoded once and the String is stored back, so later calls
     * return it directly.
     */
    public String getSourceId() {
        Object ref = sourceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            sourceId_ = s;
            return s;
        }
    }

    /**
     * The reverse of getSourceId: a String is encoded to UTF-8 once and the bytes are cached in
     * the field.
     */
    public ByteString getSourceIdBytes() {
        Object ref = sourceId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            sourceId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public int count_;

    public int getCount() {
        return count_;
    }

    /**
     * Uses the same String-or-ByteString storage as sourceId_.
     */
    public volatile Object targetId_;

    /**
     * Decodes and caches in the same way as getSourceId.
     */
    public String getTargetId() {
        Object ref = targetId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            targetId_ = s;
            return s;
        }
    }

    /**
     * Encodes and caches in the same way as getSourceIdBytes.
     */
    public ByteString getTargetIdBytes() {
        Object ref = targetId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            targetId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public float weight_;

    public float getWeight() {
        return weight_;
    }

    /**
     * -1 means not yet checked, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields, so the first check records true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Following proto3 rules, a field equal to its default is not written, so an all-default
        // message serialises to just its unknown fields. INSTALL is number 0.
        if (eventType_ != EventType.INSTALL.getNumber()) {
            output.writeEnum(1, eventType_);
        }
        Object sourceRef = sourceId_;
        ByteString sourceBytes;
        // The string is encoded once here and the bytes are cached, so the emptiness test and the
        // write use the same bytes.
        if (sourceRef instanceof String) {
            sourceBytes = ByteString.copyFromUtf8((String) sourceRef);
            sourceId_ = sourceBytes;
        } else {
            sourceBytes = (ByteString) sourceRef;
        }
        // An empty id is the default and is skipped.
        if (!sourceBytes.isEmpty()) {
            writeString(output, 2, sourceId_);
        }
        if (count_ != 0) {
            output.writeInt32(3, count_);
        }
        Object targetRef = targetId_;
        ByteString targetBytes;
        if (targetRef instanceof String) {
            targetBytes = ByteString.copyFromUtf8((String) targetRef);
            targetId_ = targetBytes;
        } else {
            targetBytes = (ByteString) targetRef;
        }
        if (!targetBytes.isEmpty()) {
            writeString(output, 4, targetId_);
        }
        // The comparison treats -0.0F as equal to 0F, so a weight of -0.0 is not written and reads
        // back as 0.
        if (weight_ != 0F) {
            output.writeFloat(5, weight_);
        }
        // Unknown fields from parsing follow the known ones, so data under unrecognised field
        // numbers survives a round trip.
        unknownFields.writeTo(output);
    }

    /**
     * Computes the serialised size and caches it in memoizedSize, where -1 means not yet computed. The
     * result must agree field for field with writeTo(), because the same skip rules apply in both.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Mirrors writeTo, with the same fields in the same order under the same skip tests.
        if (eventType_ != EventType.INSTALL.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, eventType_);
        }
        Object sourceRef = sourceId_;
        ByteString sourceBytes;
        if (sourceRef instanceof String) {
            sourceBytes = ByteString.copyFromUtf8((String) sourceRef);
            sourceId_ = sourceBytes;
        } else {
            sourceBytes = (ByteString) sourceRef;
        }
        if (!sourceBytes.isEmpty()) {
            // A string costs one tag byte, its varint length and its bytes; for sourceId "abc"
            // that is 1 + 1 + 3 = 5.
            size += computeStringSize(2, sourceId_);
        }
        if (count_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, count_);
        }
        Object targetRef = targetId_;
        ByteString targetBytes;
        if (targetRef instanceof String) {
            targetBytes = ByteString.copyFromUtf8((String) targetRef);
            targetId_ = targetBytes;
        } else {
            targetBytes = (ByteString) targetRef;
        }
        if (!targetBytes.isEmpty()) {
            size += computeStringSize(4, targetId_);
        }
        if (weight_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(5, weight_);
        }
        size += unknownFields.getSerializedSize();
        // Cached for all later calls; nothing in this class clears it.
        memoizedSize = size;
        return size;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A message of another class is left to the superclass comparison.
        if (!(obj instanceof AdEvent)) {
            return super.equals(obj);
        }
        AdEvent other = (AdEvent) obj;

        if (eventType_ != other.eventType_) return false;
        // Comparing through the getters means a String and a ByteString holding the same text
        // count as equal.
        if (!getSourceId()
                .equals(other.getSourceId())) return false;
        if (count_
                != other.count_) return false;
        if (!getTargetId()
                .equals(other.getTargetId())) return false;
        // Comparing bit patterns makes NaN equal to NaN and tells 0.0 apart from -0.0.
        if (Float.floatToIntBits(weight_)
                != Float.floatToIntBits(
                other.weight_)) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode caches the hash; 0 means not yet computed, so a hash that really is 0
        // is worked out again on each call.
        if (memoizedHashCode != 0) return memoizedHashCode;
        int hash = 41;
        // Starts from the descriptor's hash, then mixes each field's number and value in order, so
        // the field layout as well as the values feeds the result.
        hash = (19 * hash) + AdProto.adEventDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + eventType_;
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getSourceId().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + count_;
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getTargetId().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Float.floatToIntBits(
                weight_);
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * Builder for {@link AdEvent}.
     */
    public static final class AdEventBuilder extends
            GeneratedMessageV3.Builder<AdEventBuilder>
            implements MessageOrBuilder {

        /**
         * Uses the same shared accessor table as the message, keyed to both classes.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AdProto.adEventFieldAccessorTable;
            table.ensureFieldAccessorsInitialized(AdEvent.class, AdEventBuilder.class);
            return table;
        }

        /**
         * No parent builder is attached.
         */
        public AdEventBuilder() {
            super(null);
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AdProto.adEventDescriptor;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return AdEvent.defaultInstance;
        }

        @Override
        public AdEvent build() {
            // Builds the message and then checks it; since isInitialized is always true here, build()
            // never throws.
            AdEvent result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AdEvent buildPartial() {
            // The new message picks up the builder's unknown fields through the superclass
            // constructor, and the field values are then copied one by one. The id fields move by
            // reference, which needs no copy because String and ByteString are immutable.
            AdEvent result = new AdEvent(this);
            result.eventType_ = eventType_;
            result.sourceId_ = sourceId_;
            result.count_ = count_;
            result.targetId_ = targetId_;
            result.weight_ = weight_;
            // Marks the builder as built for the superclass's change tracking.
            onBuilt();
            return result;
        }

        @Override
        public AdEventBuilder clone() {
            return super.clone();
        }
        @Override
        public AdEventBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            super.setField(field, value);
            return this;
        }
        @Override
        public AdEventBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            super.addRepeatedField(field, value);
            return this;
        }

        @Override
        public AdEventBuilder mergeFrom(Message other) {
            // Another AdEvent takes the typed path below; any other message is merged reflectively
            // by the superclass.
            if (other instanceof AdEvent) {
                return mergeFrom((AdEvent)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public AdEventBuilder mergeFrom(AdEvent other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == AdEvent.defaultInstance) return this;
            // Only non-default values overwrite, so merging cannot reset a field. With count 5
            // here and 0 in other, count stays 5; with 0 here and 2 in other, it becomes 2.
            if (other.eventType_ != 0) {
                eventType_ = other.eventType_;
                onChanged();
            }
            if (!other.getSourceId().isEmpty()) {
                // The raw field is copied in whichever String or ByteString form other holds it.
                sourceId_ = other.sourceId_;
                onChanged();
            }
            if (other.count_ != 0) {
                count_ = other.count_;
                onChanged();
            }
            if (!other.getTargetId().isEmpty()) {
                targetId_ = other.targetId_;
                onChanged();
            }
            if (other.weight_ != 0F) {
                weight_ = other.weight_;
                onChanged();
            }
            // The unknown fields are merged into the ones this builder already holds.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it into this builder. On a parse error, the finally
         * block still merges the partial message attached to the exception, and then the
         * underlying IOException is rethrown.
         */
        public AdEventBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite
                extensionRegistry)
                throws IOException {
            AdEvent parsedMessage = null;
            try {
                parsedMessage = AdEvent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AdEvent) e.getUnfinishedMessage();
                // unwrapIOException gives back the wrapped IOException when there is one, and
                // otherwise the exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public AdEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Reflective stream merging goes through mergeFromStream.
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * The builder's state mirrors the message fields and starts at the same defaults.
         */
        public int eventType_ = 0;

        public Object sourceId_ = "";

        public int count_ ;

        public Object targetId_ = "";

        public float weight_ ;

        public int getEventTypeValue() {
            return eventType_;
        }

        /**
         * Takes any int, including numbers with no EventType constant.
         */
        public AdEventBuilder setEventTypeValue(int value) {
            eventType_ = value;
            onChanged();
            return this;
        }

        public EventType getEventType() {
            return EventType.forNumber(eventType_);
        }

        /**
         * Passing UNRECOGNIZED throws IllegalArgumentException from getNumber, so numbers without
         * a constant can only be set through setEventTypeValue.
         */
        public AdEventBuilder setEventType(EventType value) {
            eventType_ = value.getNumber();
            onChanged();
            return this;
        }

        public AdEventBuilder clearEventType() {
            eventType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Unlike the message getter, this decodes a ByteString on every call and caches nothing.
         */
        public String getSourceId() {
            Object ref = sourceId_;
            return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
        }

        public AdEventBuilder setSourceId(String value) {
            sourceId_ = value;
            onChanged();
            return this;
        }

        /**
         * The bytes are stored as given and are only decoded when read as a String.
         */
        public AdEventBuilder setSourceIdBytes(ByteString value) {
            sourceId_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets the field to the default, which writeTo then skips.
         */
        public AdEventBuilder clearSourceId() {
            sourceId_ = "";
            onChanged();
            return this;
        }

        public int getCount() {
            return count_;
        }

        public AdEventBuilder setCount(int value) {
            count_ = value;
            onChanged();
            return this;
        }

        public AdEventBuilder clearCount() {
            count_ = 0;
            onChanged();
            return this;
        }

        public String getTargetId() {
            Object ref = targetId_;
            return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
        }

        public AdEventBuilder setTargetId(String value) {
            targetId_ = value;
            onChanged();
            return this;
        }

        public AdEventBuilder setTargetIdBytes(ByteString value) {
            targetId_ = value;
            onChanged();
            return this;
        }

        public AdEventBuilder clearTargetId() {
            targetId_ = "";
            onChanged();
            return this;
        }

        public float getWeight() {
            return weight_;
        }

        public AdEventBuilder setWeight(float value) {
            weight_ = value;
            onChanged();
            return this;
        }

        public AdEventBuilder clearWeight() {
            weight_ = 0F;
            onChanged();
            return this;
        }

        @Override
        public AdEventBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the superclass and returns this builder typed as AdEventBuilder.
            return super.mergeUnknownFields(unknownFields);
        }

    @Override
    public AdEventBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces, rather than merges, the builder's unknown fields.
      return super.setUnknownFields(unknownFields);
    }
    }

    /**
     * The all-default message; mergeFrom and toBuilder test for it by identity.
     */
    public static final AdEvent defaultInstance;
    static {
        defaultInstance = new AdEvent();
    }

    public static final Parser<AdEvent>
            PARSER = new AbstractParser<AdEvent>() {
        @Override
        public AdEvent parsePartialFrom(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AdEvent(input, extensionRegistry);
        }
    };

    @Override
    public Parser<AdEvent> getParserForType() {
        return PARSER;
    }

    @Override
    public AdEventBuilder toBuilder() {
        // The default instance gets a fresh empty builder. Any other message is copied in through
        // mergeFrom; skipping its default fields changes nothing, because those fields are already
        // at default in the fresh builder.
        return this == defaultInstance
                ? new AdEventBuilder() : new AdEventBuilder().mergeFrom(this);
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Yields a new empty builder, since defaultInstance takes the first branch of toBuilder.
        return defaultInstance.toBuilder();
    }

    @Override
    protected AdEventBuilder newBuilderForType(BuilderParent parent) {
        // The parent argument is not used.
        return new AdEventBuilder();
    }
}
