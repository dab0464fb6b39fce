package app.ad;

import e.g.b.a0;
import e.g.b.b0;
import e.g.b.d0;
import e.g.b.e0;
import e.g.b.g0;
import e.g.b.h_2;
import e.g.b.i_2;
import e.g.b.k0;
import e.g.b.r;
import e.g.b.t0;
import e.g.b.u;
import e.g.b.x;

import java.io.IOException;

/**
 * Protobuf message holding a score, a label and two repeated string lists.
 */
public final class AdSummary extends u implements g0 {

    public AdSummary(u.a builder) {
        super(builder);
    }

    public AdSummary() {
        label_ = "";
        tags_ = a0.e_4;
        hints_ = a0.e_4;
    }

    @Override
    public final t0 e() {
        return this.d;
    }

    public AdSummary(
            i_2 input,
            r extensionRegistry) throws x {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 1 records that tags_ holds a fresh list owned by this parse, and bit 2 the same for
        // hints_. This keeps the shared empty list a0.e_4 from ever being modified.
        int mutable_bitField0_ = 0;
        t0.b_2 unknownFields =
                t0.n();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.n();
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!D(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 13 is (1<<3)|5, field 1 as a fixed 32-bit float.
                    case 13: {

                        score_ = input.h();
                        break;
                    }
                    case 18: {
                        String s = input.m();

                        label_ = s;
                        break;
                    }
                    // Each occurrence of tag 26 (field 3) adds one element. Repeated strings are
                    // never packed, so every element carries its own tag.
                    case 26: {
                        String s = input.m();
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            tags_ = new a0();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        tags_.add(s);
                        break;
                    }
                    case 34: {
                        String s = input.m();
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            hints_ = new a0();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        hints_.add(s);
                        break;
                    }
                }
            }
        } catch (x e) {
            e.b = this;
            throw e;
        } catch (IOException e) {
            x wrapped = new x(e);
            wrapped.b = this;
            throw wrapped;
        } finally {
            // Lists that were filled while parsing are frozen, even when parsing fails, so the
            // message that is returned cannot be changed.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                tags_ = tags_.H();
            }
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                hints_ = hints_.H();
            }
            this.d = unknownFields.f();
        }
    }

    public static boolean alwaysUseFieldBuilders() {
        return false;
    }

    @Override
    public u.e_2 B() {
        u.e_2 table = AdProto.adSummaryFieldAccessorTable;
        table.c(AdSummary.class, AdSummaryBuilder.class);
        return table;
    }

    public float score_;

    public volatile Object label_;

    public String getLabel() {
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            h_2 bs =
                    (h_2) ref;
            String s = bs.l();
            label_ = s;
            return s;
        }
    }

    public b0 tags_;

    public b0 hints_;

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void i(e.g.b.j output)
            throws IOException {
        if (score_ != 0F) {
            output.J(1, score_);
        }
        Object labelRef = label_;
        h_2 labelBytes;
        if (labelRef instanceof String) {
            labelBytes = h_2.g((String) labelRef);
            label_ = labelBytes;
        } else {
            labelBytes = (h_2) labelRef;
        }
        if (!labelBytes.isEmpty()) {
            u.E(output, 2, label_);
        }
        // Every element is written with its own tag, and empty strings are included, unlike the
        // singular label.
        for (int i = 0; i < tags_.size(); i++) {
            u.E(output, 3, tags_.T(i));
        }
        for (int i = 0; i < hints_.size(); i++) {
            u.E(output, 4, hints_.T(i));
        }
        d.i(output);
    }

    @Override
    public int b() {
        int size = c_4;
        if (size != -1) return size;

        size = 0;
        if (score_ != 0F) {
            size += e.g.b.j
                    .j(1, score_);
        }
        Object labelRef = label_;
        h_2 labelBytes;
        if (labelRef instanceof String) {
            labelBytes = h_2.g((String) labelRef);
            label_ = labelBytes;
        } else {
            labelBytes = (h_2) labelRef;
        }
        if (!labelBytes.isEmpty()) {
            size += u.w(2, label_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags_.size(); i++) {
                dataSize += u.x(tags_.T(i));
            }
            size += dataSize;
            // Each field 3 or field 4 element needs a one-byte tag (26 and 34 both fit in a single
            // varint byte). For example, tags ["ab","c"] cost 1+1+2 + 1+1+1 = 7 bytes: the tag,
            // the length and the data for each element.
            size += 1 * tags_.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < hints_.size(); i++) {
                dataSize += u.x(hints_.T(i));
            }
            size += dataSize;
            size += 1 * hints_.size();
        }
        size += d.b();
        c_4 = size;
        return size;
    }

    @Override
    public d0 c() {
        return defaultInstance;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdSummary)) {
            return super.equals(obj);
        }
        AdSummary other = (AdSummary) obj;

        if (Float.floatToIntBits(score_)
                != Float.floatToIntBits(
                other.score_)) return false;
        if (!getLabel()
                .equals(other.getLabel())) return false;
        if (!tags_
                .equals(other.tags_)) return false;
        if (!hints_
                .equals(other.hints_)) return false;
        if (!d.equals(other.d)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (b != 0) return b;
        int hash = 41;
        hash = (19 * hash) + AdProto.adSummaryDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Float.floatToIntBits(
                score_);
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getLabel().hashCode();
        // Empty lists leave the hash untouched, so two messages that differ only in empty lists
        // hash the same, which matches equals.
        if (tags_.size() > 0) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + tags_.hashCode();
        }
        if (hints_.size() > 0) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + hints_.hashCode();
        }
        hash = (29 * hash) + d.hashCode();
        b = hash;
        return hash;
    }

    /**
     * Builder for {@link AdSummary}.
     */
    public static final class AdSummaryBuilder extends
            u.a
            implements g0 {

        @Override
        public u.e_2 B() {
            u.e_2 table = AdProto.adSummaryFieldAccessorTable;
            table.c(AdSummary.class, AdSummaryBuilder.class);
            return table;
        }

        public AdSummaryBuilder() {
            super(null);
            AdSummary.alwaysUseFieldBuilders();
        }

        @Override
        public e.g.b.l.b_2
        j() {
            return AdProto.adSummaryDescriptor;
        }

        @Override
        public d0 c() {
            return AdSummary.defaultInstance;
        }

        @Override
        public AdSummary f() {
            AdSummary result = z();
            if (!result.isInitialized()) {
                throw e.g.b.a.a_2.w(result);
            }
            return result;
        }

        @Override
        public AdSummary z() {
            AdSummary result = new AdSummary(this);
            result.score_ = score_;
            result.label_ = label_;
            // A list the builder owns is frozen and handed to the result, and its bit is cleared.
            // Any later add then copies it first instead of changing the built message.
            if (((bitField0_ & 0x00000001) != 0)) {
                tags_ = tags_.H();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.tags_ = tags_;
            if (((bitField0_ & 0x00000002) != 0)) {
                hints_ = hints_.H();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.hints_ = hints_;
            D();
            return result;
        }

        @Override
        public AdSummaryBuilder clone() {
            return (AdSummaryBuilder) super.clone();
        }
        @Override
        public d0.a k(
                e.g.b.l.g_2 field,
                Object value) {
            u.e_2.b(B(), field).h(this, value);
            return this;
        }
        @Override
        public d0.a l(
                e.g.b.l.g_2 field,
                Object value) {
            u.e_2.b(B(), field).a(this, value);
            return this;
        }

        @Override
        public u.a F_2(
                e.g.b.l.g_2 field,
                Object value) {
            u.e_2.b(B(), field).h(this, value);
            return this;
        }

        @Override
        public u.a x_3(
                e.g.b.l.g_2 field,
                Object value) {
            u.e_2.b(B(), field).a(this, value);
            return this;
        }

        @Override
        public e.g.b.a.a_2 u_3(d0 other) {
            if (other instanceof AdSummary) {
                return mergeFrom((AdSummary)other);
            } else {
                super.u_3(other);
                return this;
            }
        }

        @Override
        public d0.a Q(d0 other) {
            if (other instanceof AdSummary) {
                mergeFrom((AdSummary) other);
            } else {
                super.u_3(other);
            }
            return this;
        }

        public AdSummaryBuilder mergeFrom(AdSummary other) {
            if (other == AdSummary.defaultInstance) return this;
            if (other.score_ != 0F) {
                score_ = other.score_;
                E();
            }
            if (!other.getLabel().isEmpty()) {
                label_ = other.label_;
                E();
            }
            if (!other.tags_.isEmpty()) {
                // When this list is empty, other's immutable list is shared without copying, and
                // the cleared bit makes any later add copy it first.
                if (tags_.isEmpty()) {
                    tags_ = other.tags_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // The list is copied before addAll when it may still be shared with a built
                    // message or with another source.
                    if (!((bitField0_ & 0x00000001) != 0)) {
                        tags_ = new a0(tags_);
                        bitField0_ |= 0x00000001;
                    }
                    tags_.addAll(other.tags_);
                }
                E();
            }
            if (!other.hints_.isEmpty()) {
                if (hints_.isEmpty()) {
                    hints_ = other.hints_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureHintsIsMutable();
                    hints_.addAll(other.hints_);
                }
                E();
            }
            // As in AdEvent, the unknown fields are replaced, not combined.
            replaceUnknownFields(other.d);
            E();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public AdSummaryBuilder mergeFromStream(i_2 input, r
                extensionRegistry)
                throws IOException {
            AdSummary parsedMessage = null;
            try {
                parsedMessage = AdSummary.PARSER.a(input, extensionRegistry);
            } catch (x e) {
                parsedMessage = (AdSummary) e.b;
                throw e.g();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public e0.a S(i_2 input, r extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public e.g.b.b_2.a s(i_2 input, r extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public e.g.b.a.a_2 t_3(i_2 input, r extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        // bit 1: tags_ is a private mutable copy, bit 2: hints_ is a private mutable copy
        public int bitField0_;

        public float score_ ;

        public Object label_ = "";

        public b0 tags_ = a0.e_4;

        public b0 hints_ = a0.e_4;
        /**
         * Copies hints_ before any change unless the builder already owns it. Every path that
         * mutates hints_ must call this first.
         */
        public final void ensureHintsIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                hints_ = new a0(hints_);
                bitField0_ |= 0x00000002;
            }
        }

        @Override
        public u.a C_2(
                final t0 unknownFields) {
            return (AdSummaryBuilder) super.C_2(unknownFields);
        }

        @Override
        public e.g.b.a.a_2 v(
                final t0 unknownFields) {
            return (AdSummaryBuilder) super.C_2(unknownFields);
        }

        public final AdSummaryBuilder replaceUnknownFields(
                final t0 unknownFields) {
            return (AdSummaryBuilder) super.C_2(unknownFields);
        }

    @Override
    public u.a G_2(
        final t0 unknownFields) {
      this.d = unknownFields;
      E();
      return this;
    }

    @Override
    public d0.a R(
        final t0 unknownFields) {
      this.d = unknownFields;
      E();
      return this;
    }
    }

    public static final AdSummary defaultInstance;
    static {
        defaultInstance = new AdSummary();
    }

    public static final k0<AdSummary>
            PARSER = new e.g.b.c_2() {
        @Override
        public Object a(i_2 input,
                                     r extensionRegistry)
                throws x {
            return new AdSummary(input, extensionRegistry);
        }
    };

    @Override
    public k0<AdSummary> r() {
        return PARSER;
    }

    @Override
    public AdSummaryBuilder d() {
        return this == defaultInstance
                ? new AdSummaryBuilder() : new AdSummaryBuilder().mergeFrom(this);
    }

    @Override
    public d0.a g() {
        return defaultInstance.d();
    }
}
