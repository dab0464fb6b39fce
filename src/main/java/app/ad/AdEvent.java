package app.ad;

import e.g.b.d0;
import e.g.b.e0;
import e.g.b.g0;
import e.g.b.h_2;
import e.g.b.i_2;
import e.g.b.k0;
import e.g.b.r;
import e.g.b.t0;
import e.g.b.u;
import e.g.b.w;
import e.g.b.x;

import java.io.IOException;

/**
 * Protobuf message holding an event type, a source id, a count, a target id and a weight.
 */
public final class AdEvent extends u implements g0 {

    public AdEvent(u.a  builder) {
        super(builder);
    }

    /**
     * The default constructor gives every field its proto3 default: event type 0, empty strings,
     * and zero count and weight.
     */
    public AdEvent() {
        eventType_ = 0;
        sourceId_ = "";
        targetId_ = "";
    }

    @Override
    public final t0 e() {
        return this.d;
    }

    /**
     * Parsing constructor: reads tags until tag 0 or an end-group tag, keeping any unrecognised
     * field in the unknown set so it survives re-serialisation.
     */
    public AdEvent(
                i_2 input,
                r extensionRegistry) throws x {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        t0.b_2 unknownFields =
                t0.n();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, OR'd with the wire type. For
                // example field 1 as a varint gives (1<<3)|0 = 8, and field 5 as a 32-bit value
                // gives (5<<3)|5 = 45.
                int tag = input.n();
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0:
                        done = true;
                        break;
                    default: {
                        // A false result means an end-group tag was read, which ends this message
                        // just as tag 0 does.
                        if (!D(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = ((i_2.b_2) input).l();

                        // Any int is stored as it is, even one with no EventType constant, so
                        // numbers that are not known here are kept and written back unchanged.
                        eventType_ = rawValue;
                        break;
                    }
                    case 18: {
                        String s = input.m();

                        sourceId_ = s;
                        break;
                    }
                    case 24: {

                        count_ = ((i_2.b_2) input).l();
                        break;
                    }
                    case 34: {
                        String s = input.m();

                        targetId_ = s;
                        break;
                    }
                    // Wire type 5 is a fixed 32-bit value, so the weight always takes four bytes
                    // whenever it is present.
                    case 45: {

                        weight_ = input.h();
                        break;
                    }
                }
            }
        } catch (x e) {
            // Attaching the partly built message lets a caller recover the fields that were read
            // before the failure.
            e.b = this;
            throw e;
        } catch (IOException e) {
            x wrapped = new x(e);
            wrapped.b = this;
            throw wrapped;
        } finally {
            // This runs in finally, so the unknown fields are attached even when parsing fails
            // part way.
            this.d = unknownFields.f();
        }
    }

    public static boolean alwaysUseFieldBuilders() {
        return false;
    }

    @Override
    public u.e_2 B() {
        u.e_2 table = AdProto.adEventFieldAccessorTable;
        table.c(AdEvent.class, AdEventBuilder.class);
        return table;
    }

    public enum EventType implements w.a {
        INSTALL(0),
        IAP(1),
        SHOW(2),
        CLICK(3),
        FINISH(4),
        /**
         * UNRECOGNIZED stands for any number that no constant matches; it has no wire number of
         * its own, so g() rejects it.
         */
        UNRECOGNIZED(-1);


        @Override
        public final int g() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final int value;

        static {
            values();
        }

        private EventType(int value) {
            this.value = value;
        }
    }

    public int eventType_;

    public volatile Object sourceId_;

    /**
     * The field holds either a String or its UTF-8 bytes; the first read decodes the bytes and
     * caches the String in place of them.
     */
    public String getSourceId() {
        Object ref = sourceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            h_2 bs =
                    (h_2) ref;
            String s = bs.l();
            sourceId_ = s;
            return s;
        }
    }

    public int count_;

    public volatile Object targetId_;

    public String getTargetId() {
        Object ref = targetId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            h_2 bs =
                    (h_2) ref;
            String s = bs.l();
            targetId_ = s;
            return s;
        }
    }

    public float weight_;

    /**
     * Cache with three states: -1 means not yet checked, 0 means false and 1 means true. With no
     * required fields the check always ends with true.
     */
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
        // In proto3 default values are never written, so an INSTALL (0) type is left out and reads
        // back as 0.
        if (eventType_ != EventType.INSTALL.g()) {
            output.L(1, eventType_);
        }
        Object sourceRef = sourceId_;
        h_2 sourceBytes;
        // The String is encoded once and the bytes are cached in the field, so later calls to the
        // size or write methods do not encode it again.
        if (sourceRef instanceof String) {
            sourceBytes = h_2.g((String) sourceRef);
            sourceId_ = sourceBytes;
        } else {
            sourceBytes = (h_2) sourceRef;
        }
        if (!sourceBytes.isEmpty()) {
            u.E(output, 2, sourceId_);
        }
        if (count_ != 0) {
            output.L(3, count_);
        }
        Object targetRef = targetId_;
        h_2 targetBytes;
        if (targetRef instanceof String) {
            targetBytes = h_2.g((String) targetRef);
            targetId_ = targetBytes;
        } else {
            targetBytes = (h_2) targetRef;
        }
        if (!targetBytes.isEmpty()) {
            u.E(output, 4, targetId_);
        }
        if (weight_ != 0F) {
            output.J(5, weight_);
        }
        // Unknown fields are written last, after all the known fields.
        d.i(output);
    }

    /**
     * Computes the serialised size and caches it in c_4, where -1 means not yet computed. The
     * result must agree field for field with i(), because the same skip rules apply in both.
     */
    @Override
    public int b() {
        int size = c_4;
        if (size != -1) return size;

        size = 0;
        if (eventType_ != EventType.INSTALL.g()) {
            size += e.g.b.j
                    .g(1, eventType_);
        }
        Object sourceRef = sourceId_;
        h_2 sourceBytes;
        if (sourceRef instanceof String) {
            sourceBytes = h_2.g((String) sourceRef);
            sourceId_ = sourceBytes;
        } else {
            sourceBytes = (h_2) sourceRef;
        }
        if (!sourceBytes.isEmpty()) {
            size += u.w(2, sourceId_);
        }
        if (count_ != 0) {
            size += e.g.b.j
                    .m(3, count_);
        }
        Object targetRef = targetId_;
        h_2 targetBytes;
        if (targetRef instanceof String) {
            targetBytes = h_2.g((String) targetRef);
            targetId_ = targetBytes;
        } else {
            targetBytes = (h_2) targetRef;
        }
        if (!targetBytes.isEmpty()) {
            size += u.w(4, targetId_);
        }
        if (weight_ != 0F) {
            size += e.g.b.j
                    .j(5, weight_);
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
        if (!(obj instanceof AdEvent)) {
            return super.equals(obj);
        }
        AdEvent other = (AdEvent) obj;

        if (eventType_ != other.eventType_) return false;
        if (!getSourceId()
                .equals(other.getSourceId())) return false;
        if (count_
                != other.count_) return false;
        if (!getTargetId()
                .equals(other.getTargetId())) return false;
        // Comparing the bit patterns makes NaN equal to itself and tells 0.0 apart from -0.0,
        // which keeps this consistent with hashCode.
        if (Float.floatToIntBits(weight_)
                != Float.floatToIntBits(
                other.weight_)) return false;
        if (!d.equals(other.d)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in b; a value of 0 means not yet computed, so a hash that really is 0
        // is worked out again on each call.
        if (b != 0) return b;
        int hash = 41;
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
        hash = (29 * hash) + d.hashCode();
        b = hash;
        return hash;
    }


    /**
     * Builder for {@link AdEvent}.
     */
    public static final class AdEventBuilder extends
            u.a
            implements g0 {

        @Override
        public u.e_2 B() {
            u.e_2 table = AdProto.adEventFieldAccessorTable;
            table.c(AdEvent.class, AdEventBuilder.class);
            return table;
        }

        public AdEventBuilder() {
            super(null);
            AdEvent.alwaysUseFieldBuilders();
        }

        @Override
        public e.g.b.l.b_2
        j() {
            return AdProto.adEventDescriptor;
        }

        @Override
        public d0 c() {
            return AdEvent.defaultInstance;
        }

        @Override
        public d0 f() {
            // Builds the message and then checks it; since isInitialized is always true here, f()
            // never throws.
            AdEvent result = z();
            if (!result.isInitialized()) {
                throw e.g.b.a.a_2.w(result);
            }
            return result;
        }

        @Override
        public AdEvent z() {
            AdEvent result = new AdEvent(this);
            result.eventType_ = eventType_;
            result.sourceId_ = sourceId_;
            result.count_ = count_;
            result.targetId_ = targetId_;
            result.weight_ = weight_;
            // Marks the builder as having been built, handled by the base class.
            D();
            return result;
        }

        @Override
        public AdEventBuilder clone() {
            return (AdEventBuilder) super.clone();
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
            if (other instanceof AdEvent) {
                return mergeFrom((AdEvent)other);
            } else {
                super.u_3(other);
                return this;
            }
        }

        @Override
        public d0.a Q(d0 other) {
            if (other instanceof AdEvent) {
                mergeFrom((AdEvent) other);
            } else {
                super.u_3(other);
            }
            return this;
        }

        public AdEventBuilder mergeFrom(AdEvent other) {
            // Merging the shared default instance changes nothing, so it returns at once.
            if (other == AdEvent.defaultInstance) return this;
            // Proto3 merge: only non-default scalar values overwrite; a zero or empty value in
            // other never clears a field that is already set here.
            if (other.eventType_ != 0) {
                eventType_ = other.eventType_;
                E();
            }
            if (!other.getSourceId().isEmpty()) {
                sourceId_ = other.sourceId_;
                E();
            }
            if (other.count_ != 0) {
                count_ = other.count_;
                E();
            }
            if (!other.getTargetId().isEmpty()) {
                targetId_ = other.targetId_;
                E();
            }
            if (other.weight_ != 0F) {
                weight_ = other.weight_;
                E();
            }
            // The unknown fields are replaced rather than merged, so any unknown fields this
            // builder already held are lost.
            replaceUnknownFields(other.d);
            E();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public AdEventBuilder mergeFromStream(i_2 input, r
                extensionRegistry)
                throws IOException {
            AdEvent parsedMessage = null;
            try {
                // If parsing fails, the partial message attached to the exception is still merged
                // in the finally block before the unwrapped IOException reaches the caller.
                parsedMessage = AdEvent.PARSER.a(input, extensionRegistry);
            } catch (x e) {
                parsedMessage = (AdEvent) e.b;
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

        public int eventType_ = 0;

        public Object sourceId_ = "";

        public int count_ ;

        public Object targetId_ = "";

        public float weight_ ;

        @Override
        public u.a C_2(
                final t0 unknownFields) {
            return (AdEventBuilder) super.C_2(unknownFields);
        }

        @Override
        public e.g.b.a.a_2 v(
                final t0 unknownFields) {
            return (AdEventBuilder) super.C_2(unknownFields);
        }

        public final AdEventBuilder replaceUnknownFields(
                final t0 unknownFields) {
            return (AdEventBuilder) super.C_2(unknownFields);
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

    public static final AdEvent defaultInstance;
    static {
        defaultInstance = new AdEvent();
    }

    public static final k0<AdEvent>
            PARSER = new e.g.b.c_2() {
        @Override
        public Object a(i_2 input,
                                      r extensionRegistry)
                throws x {
            return new AdEvent(input, extensionRegistry);
        }
    };

    @Override
    public k0<AdEvent> r() {
        return PARSER;
    }

    @Override
    public AdEventBuilder d() {
        // The default instance starts from a fresh builder because merging it would have no effect
        // anyway.
        return this == defaultInstance
                ? new AdEventBuilder() : new AdEventBuilder().mergeFrom(this);
    }

    @Override
    public d0.a g() {
        return defaultInstance.d();
    }
}
