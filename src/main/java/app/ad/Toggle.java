/*
 * Holds one boolean as a protocol buffer message, with a builder, a parser and the wire encoding
 * for it. Parsing always goes through PARSER into the stream constructor. That constructor reads
 * field 1 and keeps any other tag in an unknown-field set, which is written back out after field
 * 1. The Builder's stream merge uses the same parser, and on a parse error it still merges what
 * was read before the failure. Size and hash are cached on the instance the first time they are
 * computed, so enabled_ and the unknown fields must not change after that.
 */
package app.ad;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Toggle extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Field 1. False is the default, and a false value is never written to the wire.
     */
    public boolean enabled_;
    /**
     * Holds -1 while not yet checked, 1 when initialized and 0 when not. Every constructor sets it
     * to -1, and isInitialized stores the checked result here.
     */
    public byte memoizedIsInitialized;
    /**
     * A shared empty message. mergeFrom and toBuilder compare against it by identity to skip work.
     */
    public static final Toggle defaultInstance = new Toggle();

    /**
     * The extension registry passed here must be non-null, or the stream constructor throws
     * NullPointerException.
     */
    public static final Parser<Toggle> PARSER = new AbstractParser<Toggle>() {
        @Override
        public Toggle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Toggle(input, extensionRegistry);
        }
    };

    /**
     * Used by buildPartial, which copies the builder's enabled_ into the result after this
     * constructor returns.
     */
    public Toggle(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public Toggle() {
        this.memoizedIsInitialized = -1;
        this.enabled_ = false;
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, such as on
     * an end-group tag. For example, the bytes 08 01 give tag 8 and then readBool true.
     */
    public Toggle(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // field 1 (enabled) as varint
                        case 8:
                            this.enabled_ = input.readBool();
                            break;
                        default:
                            // Unrecognized fields go into the unknown-field set, so writeTo emits
                            // them again after field 1.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers can recover the fields read
                    // before the error.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    // Plain I/O errors are wrapped, so callers only ever see
                    // InvalidProtocolBufferException carrying the unfinished message.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                }
            }
        } finally {
            // Runs even when parsing fails, so the unfinished message handed out in the exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = ProtoSchema.toggleFieldAccessorTable;
        // Binds the shared accessor table to the message and builder classes before it is returned
        // for reflective field access.
        table.ensureFieldAccessorsInitialized(Toggle.class, Builder.class);
        return table;
    }

    @Override
    public Parser<Toggle> getParserForType() {
        return PARSER;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        public boolean enabled_;

        public boolean getEnabled() {
            return this.enabled_;
        }

        public Builder setEnabled(boolean value) {
            this.enabled_ = value;
            onChanged();
            return this;
        }

        public Builder clearEnabled() {
            this.enabled_ = false;
            onChanged();
            return this;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = ProtoSchema.toggleFieldAccessorTable;
            table.ensureFieldAccessorsInitialized(Toggle.class, Builder.class);
            return table;
        }

        /**
         * Parses a complete Toggle and then merges it into this builder. On a parse error it first
         * merges the unfinished message, then rethrows. So the builder keeps the fields read
         * before the failure, and the caller still sees the error.
         */
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Toggle parsedMessage = null;
            Toggle result;
            try {
                try {
                    result = Toggle.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Toggle) e.getUnfinishedMessage();
                    // Rethrows the original IOException if the parse error wrapped one, otherwise
                    // the parse error itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw t;
            }
            if (result != null) {
                mergeFrom(result);
            }
            return this;
        }

        public Builder() {
            super(null);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ProtoSchema.toggleDescriptor;
        }

        /**
         * Only a true value overwrites this builder's field. For example, a builder holding true
         * that merges a message holding false stays true. Unknown fields are appended, not
         * replaced.
         */
        public Builder mergeFrom(Toggle other) {
            if (other == Toggle.defaultInstance) {
                return this;
            }
            if (other.enabled_) {
                this.enabled_ = other.enabled_;
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Toggle.isInitialized returns false only when its cached value is 0, which nothing here
         * sets. So this returns the partial result and does not throw.
         */
        @Override
        public Toggle build() {
            Toggle result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        @Override
        public Toggle buildPartial() {
            Toggle result = new Toggle(this);
            result.enabled_ = this.enabled_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Toggle) {
                return mergeFrom((Toggle) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            super.setField(field, value);
            return this;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            super.addRepeatedField(field, value);
            return this;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return Toggle.defaultInstance;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. For example, enabled true gives
        // computeBoolSize(1, true) = 2 (one tag byte and one value byte), plus the size of the
        // unknown fields.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        boolean enabled = this.enabled_;
        if (enabled) {
            size = CodedOutputStream.computeBoolSize(1, enabled);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes in the same order and under the same condition as getSerializedSize, so the
        // written byte count matches the cached size.
        boolean enabled = this.enabled_;
        if (enabled) {
            output.writeBool(1, enabled);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Toggle)) {
            // Objects that are not Toggles are handed to the base class's equals.
            return super.equals(obj);
        }
        Toggle other = (Toggle) obj;
        return this.enabled_ == other.enabled_ && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that happens to equal 0 is recomputed on
        // each call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // 779 = 19 * 41
        int hash = ProtoSchema.toggleDescriptor.hashCode() + 779;
        // Mixes in field number 1 with multipliers 37 and 53 before adding the boolean's hash.
        // Multiplier 29 then folds in the unknown fields.
        hash = (((hash * 37) + 1) * 53) + Internal.hashBoolean(this.enabled_);
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call caches 1 and every later call
        // returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Message.Builder newBuilderForType() {
        // toBuilder on the default instance gives a new empty Builder.
        return defaultInstance.toBuilder();
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge. Any other message is copied into a fresh Builder
        // through the true-only mergeFrom.
        return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
    }
}
