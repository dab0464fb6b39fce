/*
 * Holds an ad summary as a protobuf message with a float, a string and two repeated string lists,
 * and converts it to and from the wire format. PARSER feeds the stream constructor, which appends
 * each repeated entry to a list it owns and freezes the lists at the end. writeTo and
 * getSerializedSize walk the fields in number order. AdSummaryBuilder records in bitField0_
 * whether each list is its own mutable copy, copies a shared list before its first change, and
 * freezes owned lists in buildPartial so the built message and the builder can share them.
 */
package app.ad;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protobuf message holding a score, a label and two repeated string lists.
 */
public final class AdSummary extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Used by buildPartial, which copies the fields in after the superclass has taken the
     * builder's unknown fields.
     */
    public AdSummary(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Both lists start as the shared empty list; score_ keeps Java's zero default.
     */
    public AdSummary() {
        label_ = "";
        tags_ = LazyStringArrayList.EMPTY;
        hints_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses until tag 0 or an end-group tag. Score and label keep their last value when repeated,
     * while each occurrence of field 3 or 4 appends one entry.
     */
    public AdSummary(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 1 records that tags_ holds a fresh list owned by this parse, and bit 2 the same for
        // hints_. This keeps the shared empty list LazyStringArrayList.EMPTY from ever being modified.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type. So 13 is field 1 as a
                // fixed 32-bit value, and 18, 26 and 34 are fields 2, 3 and 4, all
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message; other unrecognised tags are stored in unknownFields.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 13: {

                        score_ = input.readFloat();
                        break;
                    }
                    case 18: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException.
                        String s = input.readStringRequireUtf8();

                        label_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();
                        // The first tag entry swaps the shared empty list for a new one, and later
                        // entries append to it. For example, records "a" then "b" for field 3 give
                        // [a, b] whatever hints arrive in between.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            tags_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        tags_.add(s);
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();
                        // Makes the same first-entry swap for hints_, tracked by bit 2.
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            hints_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        hints_.add(s);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception so mergeFromStream can keep
            // what was read.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are wrapped so only InvalidProtocolBufferException leaves, with the
            // partial message attached.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Owned lists are frozen as unmodifiable views on success and failure alike, so even a
            // partial message exposes read-only lists. Lists that were never filled stay as the
            // shared empty list.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                tags_ = tags_.getUnmodifiableView();
            }
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                hints_ = hints_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AdProto.adSummaryFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(AdSummary.class, AdSummaryBuilder.class);
        return table;
    }

    public float score_;

    public float getScore() {
        return score_;
    }

    /**
     * Holds a String or a UTF-8 ByteString. It is volatile so that a form swapped in by a getter
     * is visible to other threads.
     */
    public volatile Object label_;

    /**
     * A parsed ByteString is decoded once and the String is cached back.
     */
    public String getLabel() {
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            label_ = s;
            return s;
        }
    }

    /**
     * A String is encoded once and the bytes are cached back.
     */
    public ByteString getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Holds either the shared empty list or an unmodifiable view frozen by the parser or by
     * buildPartial.
     */
    public LazyStringList tags_;

    public LazyStringList hints_;

    /**
     * Returns the stored list itself, without copying.
     */
    public ProtocolStringList getTagsList() {
        return tags_;
    }

    public int getTagsCount() {
        return tags_.size();
    }

    /**
     * List.get rejects an index outside 0 to count minus 1.
     */
    public String getTags(int index) {
        return tags_.get(index);
    }

    public ProtocolStringList getHintsList() {
        return hints_;
    }

    public int getHintsCount() {
        return hints_.size();
    }

    public String getHints(int index) {
        return hints_.get(index);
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

        // No field is required, so the first check records true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Default values are skipped: a score of 0 (and -0.0, which compares equal) and an empty
        // label are not written.
        if (score_ != 0F) {
            output.writeFloat(1, score_);
        }
        Object labelRef = label_;
        ByteString labelBytes;
        if (labelRef instanceof String) {
            labelBytes = ByteString.copyFromUtf8((String) labelRef);
            label_ = labelBytes;
        } else {
            labelBytes = (ByteString) labelRef;
        }
        if (!labelBytes.isEmpty()) {
            writeString(output, 2, label_);
        }
        // Each entry goes out as its own field-3 record, in list order and with empty strings
        // included. getRaw hands over the stored String or ByteString without converting it.
        for (int i = 0; i < tags_.size(); i++) {
            writeString(output, 3, tags_.getRaw(i));
        }
        for (int i = 0; i < hints_.size(); i++) {
            writeString(output, 4, hints_.getRaw(i));
        }
        // Unknown fields follow the known ones, so unrecognised data survives a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 in memoizedSize means not yet computed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (score_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(1, score_);
        }
        Object labelRef = label_;
        ByteString labelBytes;
        if (labelRef instanceof String) {
            labelBytes = ByteString.copyFromUtf8((String) labelRef);
            label_ = labelBytes;
        } else {
            labelBytes = (ByteString) labelRef;
        }
        if (!labelBytes.isEmpty()) {
            size += computeStringSize(2, label_);
        }
        {
            // Each entry costs its varint length plus its bytes, plus one tag byte, since the tag
            // of field 3 fits in a single byte. For example, tags ["ab", "c"] give data of 3 + 2 =
            // 5, plus 2 tag bytes, for 7 in all.
            int dataSize = 0;
            for (int i = 0; i < tags_.size(); i++) {
                dataSize += computeStringSizeNoTag(tags_.getRaw(i));
            }
            size += dataSize;
            size += 1 * tags_.size();
        }
        {
            // Makes the same sum for hints, whose field-4 tag is also one byte.
            int dataSize = 0;
            for (int i = 0; i < hints_.size(); i++) {
                dataSize += computeStringSizeNoTag(hints_.getRaw(i));
            }
            size += dataSize;
            size += 1 * hints_.size();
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
        // Other message classes go to the superclass comparison.
        if (!(obj instanceof AdSummary)) {
            return super.equals(obj);
        }
        AdSummary other = (AdSummary) obj;

        // Comparing bit patterns makes NaN equal to NaN and tells 0.0 apart from -0.0.
        if (Float.floatToIntBits(score_)
                != Float.floatToIntBits(
                other.score_)) return false;
        // Comparing decoded text means the String and ByteString forms of one label are equal.
        if (!getLabel()
                .equals(other.getLabel())) return false;
        // List equality is element by element and in order, so [a, b] differs from [b, a].
        if (!tags_
                .equals(other.tags_)) return false;
        if (!hints_
                .equals(other.hints_)) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) return memoizedHashCode;
        // Starts from the descriptor's hash and mixes in each field's number and value. Score and
        // label are always mixed in, but the lists only when they are non-empty.
        int hash = 41;
        hash = (19 * hash) + AdProto.adSummaryDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Float.floatToIntBits(
                score_);
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getLabel().hashCode();
        if (tags_.size() > 0) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + tags_.hashCode();
        }
        if (hints_.size() > 0) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + hints_.hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Builder for {@link AdSummary}.
     */
    public static final class AdSummaryBuilder extends
            GeneratedMessageV3.Builder<AdSummaryBuilder>
            implements MessageOrBuilder {

        /**
         * Uses the same shared accessor table as the message.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = AdProto.adSummaryFieldAccessorTable;
            table.ensureFieldAccessorsInitialized(AdSummary.class, AdSummaryBuilder.class);
            return table;
        }

        /**
         * No parent builder is attached.
         */
        public AdSummaryBuilder() {
            super(null);
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AdProto.adSummaryDescriptor;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return AdSummary.defaultInstance;
        }

        @Override
        public AdSummary build() {
            AdSummary result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AdSummary buildPartial() {
            // The message gets the builder's unknown fields from the superclass constructor, and
            // the fields are copied in after that.
            AdSummary result = new AdSummary(this);
            result.score_ = score_;
            result.label_ = label_;
            // An owned list is frozen and its ownership bit cleared, so the message and the
            // builder now share one read-only view. A later addTags or setTags copies it first
            // through ensureTagsIsMutable, which leaves the built message unchanged.
            if (((bitField0_ & 0x00000001) != 0)) {
                tags_ = tags_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.tags_ = tags_;
            // Applies the same freeze-and-share step to hints_.
            if (((bitField0_ & 0x00000002) != 0)) {
                hints_ = hints_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.hints_ = hints_;
            onBuilt();
            return result;
        }

        @Override
        public AdSummaryBuilder clone() {
            return super.clone();
        }
        @Override
        public AdSummaryBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            super.setField(field, value);
            return this;
        }
        @Override
        public AdSummaryBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            super.addRepeatedField(field, value);
            return this;
        }

        @Override
        public AdSummaryBuilder mergeFrom(Message other) {
            // An AdSummary takes the typed path below; any other message is merged reflectively by
            // the superclass.
            if (other instanceof AdSummary) {
                return mergeFrom((AdSummary)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public AdSummaryBuilder mergeFrom(AdSummary other) {
            // The default instance has nothing to merge.
            if (other == AdSummary.defaultInstance) return this;
            // Scalar fields are overwritten only when other holds a non-default value.
            if (other.score_ != 0F) {
                score_ = other.score_;
                onChanged();
            }
            if (!other.getLabel().isEmpty()) {
                label_ = other.label_;
                onChanged();
            }
            // Entries of other are appended. If this list is empty, it simply adopts other's list
            // by reference and marks it unowned, so a later change copies it first. Otherwise it
            // makes its own copy if needed and appends; for example, [x] merged with [y, z] gives
            // [x, y, z].
            if (!other.tags_.isEmpty()) {
                if (tags_.isEmpty()) {
                    tags_ = other.tags_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // Makes the same check as ensureTagsIsMutable, written out inline.
                    if (!((bitField0_ & 0x00000001) != 0)) {
                        tags_ = new LazyStringArrayList(tags_);
                        bitField0_ |= 0x00000001;
                    }
                    tags_.addAll(other.tags_);
                }
                onChanged();
            }
            if (!other.hints_.isEmpty()) {
                if (hints_.isEmpty()) {
                    hints_ = other.hints_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    // hints_ takes the same path, this time through the helper.
                    ensureHintsIsMutable();
                    hints_.addAll(other.hints_);
                }
                onChanged();
            }
            // As in AdEvent, the unknown fields are merged, not replaced.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it in. If parsing fails, the finally block still
         * merges the partial message from the exception before the underlying IOException is
         * rethrown.
         */
        public AdSummaryBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite
                extensionRegistry)
                throws IOException {
            AdSummary parsedMessage = null;
            try {
                parsedMessage = AdSummary.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AdSummary) e.getUnfinishedMessage();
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
        public AdSummaryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Reflective stream merging goes through mergeFromStream.
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        // bit 1: tags_ is a private mutable copy, bit 2: hints_ is a private mutable copy
        public int bitField0_;

        public float score_ ;

        public Object label_ = "";

        /**
         * Starts as the shared empty list; bit 1 of bitField0_ marks when it has become a private
         * copy instead.
         */
        public LazyStringList tags_ = LazyStringArrayList.EMPTY;

        public LazyStringList hints_ = LazyStringArrayList.EMPTY;
        /**
         * Copies hints_ into a fresh list the first time it must change after being shared or
         * frozen; once bit 2 is set, later calls do nothing. Each hints mutator calls this first.
         */
        public final void ensureHintsIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                hints_ = new LazyStringArrayList(hints_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Applies the same copy-on-first-write to tags_ under bit 1.
         */
        public final void ensureTagsIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                tags_ = new LazyStringArrayList(tags_);
                bitField0_ |= 0x00000001;
            }
        }

        public float getScore() {
            return score_;
        }

        public AdSummaryBuilder setScore(float value) {
            score_ = value;
            onChanged();
            return this;
        }

        public AdSummaryBuilder clearScore() {
            score_ = 0F;
            onChanged();
            return this;
        }

        public String getLabel() {
            Object ref = label_;
            // Decodes a ByteString on every call, with no caching.
            return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
        }

        public AdSummaryBuilder setLabel(String value) {
            label_ = value;
            onChanged();
            return this;
        }

        /**
         * The bytes are kept as given and decoded only when read as a String.
         */
        public AdSummaryBuilder setLabelBytes(ByteString value) {
            label_ = value;
            onChanged();
            return this;
        }

        public AdSummaryBuilder clearLabel() {
            label_ = "";
            onChanged();
            return this;
        }

        public ProtocolStringList getTagsList() {
            // Returns a read-only view, so callers cannot change the builder's list behind its bit
            // tracking.
            return tags_.getUnmodifiableView();
        }

        public int getTagsCount() {
            return tags_.size();
        }

        public String getTags(int index) {
            return tags_.get(index);
        }

        /**
         * Copies a shared list first; the index must lie in 0 to count minus 1.
         */
        public AdSummaryBuilder setTags(int index, String value) {
            ensureTagsIsMutable();
            tags_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * Appends after making sure the list is the builder's own copy.
         */
        public AdSummaryBuilder addTags(String value) {
            ensureTagsIsMutable();
            tags_.add(value);
            onChanged();
            return this;
        }

        public AdSummaryBuilder clearTags() {
            // Falls back to the shared empty list and clears bit 1, so the next add makes a fresh
            // copy rather than writing to the shared list.
            tags_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        public ProtocolStringList getHintsList() {
            // Returns a read-only view of the builder's hints.
            return hints_.getUnmodifiableView();
        }

        public int getHintsCount() {
            return hints_.size();
        }

        public String getHints(int index) {
            return hints_.get(index);
        }

        public AdSummaryBuilder setHints(int index, String value) {
            // Copies a shared list first; the index must lie in 0 to count minus 1.
            ensureHintsIsMutable();
            hints_.set(index, value);
            onChanged();
            return this;
        }

        public AdSummaryBuilder addHints(String value) {
            ensureHintsIsMutable();
            hints_.add(value);
            onChanged();
            return this;
        }

        public AdSummaryBuilder clearHints() {
            // Makes the same reset as clearTags, for bit 2.
            hints_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        @Override
        public AdSummaryBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the superclass and returns this builder typed as AdSummaryBuilder.
            return super.mergeUnknownFields(unknownFields);
        }

    @Override
    public AdSummaryBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields wholesale.
      return super.setUnknownFields(unknownFields);
    }
    }

    /**
     * The all-default message, checked by identity in mergeFrom and toBuilder.
     */
    public static final AdSummary defaultInstance;
    static {
        defaultInstance = new AdSummary();
    }

    public static final Parser<AdSummary>
            PARSER = new AbstractParser<AdSummary>() {
        @Override
        public AdSummary parsePartialFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AdSummary(input, extensionRegistry);
        }
    };

    @Override
    public Parser<AdSummary> getParserForType() {
        return PARSER;
    }

    @Override
    public AdSummaryBuilder toBuilder() {
        // The default instance gets a fresh empty builder. Any other message is copied in through
        // mergeFrom, whose list adoption means the builder first shares this message's lists and
        // copies them only when it changes them.
        return this == defaultInstance
                ? new AdSummaryBuilder() : new AdSummaryBuilder().mergeFrom(this);
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Yields a new empty builder, since defaultInstance takes the first branch of toBuilder.
        return defaultInstance.toBuilder();
    }

    @Override
    protected AdSummaryBuilder newBuilderForType(BuilderParent parent) {
        // The parent argument is not used.
        return new AdSummaryBuilder();
    }
}
