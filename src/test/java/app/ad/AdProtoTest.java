/*
 * Tests the protobuf message classes AdEvent, AdSummary and Toggle. Each message is written to
 * bytes and read back through its PARSER, printed in text format, and merged through
 * toBuilder().mergeFrom. The merges cover unknown fields from both sides and the appending of
 * repeated fields. Toggle is also set through its field descriptor.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class AdProtoTest {

    /** The message's bytes followed by one unknown varint field of the given number. */
    private static byte[] withUnknown(byte[] bytes, int number, int value) {
        // The tag byte number << 3 means wire type 0 (varint) with that field number. Each part
        // fits in one byte only while number ≤ 15 and value ≤ 127; for example, number 9 with
        // value 7 gives the bytes 72, 7.
        return ByteString.copyFrom(bytes).concat(ByteString.copyFrom(new byte[] {(byte) (number << 3), (byte) value})).toByteArray();
    }

    @Test
    public void adEventRoundTripsEveryFieldAndPrints() throws InvalidProtocolBufferException {
        AdEvent event = new AdEvent.AdEventBuilder().setEventType(AdEvent.EventType.CLICK)
                .setSourceId("banner-1").setCount(3).setTargetId("store").setWeight(0.5f).build();

        AdEvent parsed = AdEvent.PARSER.parseFrom(event.toByteArray());

        assertEquals(event, parsed);
        assertEquals(AdEvent.EventType.CLICK, parsed.getEventType());
        assertEquals("banner-1", parsed.getSourceId());
        assertEquals(3, parsed.getCount());
        assertEquals("store", parsed.getTargetId());
        assertEquals(0.5f, parsed.getWeight(), 0f);
        // toString gives protobuf text format with one "name: value" line per set field, string
        // values in quotes and the enum by its name.
        assertEquals("event_type: CLICK\nsource_id: \"banner-1\"\ncount: 3\ntarget_id: \"store\"\nweight: 0.5\n",
                parsed.toString());
    }

    @Test
    public void adEventMergeKeepsBothSidesUnknownFields() throws InvalidProtocolBufferException {
        // first carries source_id "a" plus unknown field 9, and second carries count 2 plus
        // unknown field 10.
        AdEvent first = AdEvent.PARSER.parseFrom(withUnknown(
                new AdEvent.AdEventBuilder().setSourceId("a").build().toByteArray(), 9, 7));
        AdEvent second = AdEvent.PARSER.parseFrom(withUnknown(
                new AdEvent.AdEventBuilder().setCount(2).build().toByteArray(), 10, 1));

        // The merge takes count from second and keeps first's source_id because second doesn't set
        // it, and the unknown fields of both sides are combined.
        AdEvent merged = first.toBuilder().mergeFrom(second).build();

        assertEquals("a", merged.getSourceId());
        assertEquals(2, merged.getCount());
        assertTrue(merged.getUnknownFields().hasField(9));
        assertTrue(merged.getUnknownFields().hasField(10));
        // Unknown fields survive a round trip too.
        assertEquals(merged, AdEvent.PARSER.parseFrom(merged.toByteArray()));
    }

    @Test
    public void adSummaryRoundTripsRepeatedFieldsAndMergeAppends() throws InvalidProtocolBufferException {
        AdSummary summary = new AdSummary.AdSummaryBuilder().setScore(4.5f).setLabel("top")
                .addTags("ab").addTags("").addHints("c").build();
        AdSummary parsed = AdSummary.PARSER.parseFrom(summary.toByteArray());
        assertEquals(summary, parsed);
        assertEquals(2, parsed.getTagsCount());
        assertEquals("score: 4.5\nlabel: \"top\"\ntags: \"ab\"\ntags: \"\"\nhints: \"c\"\n", parsed.toString());

        AdSummary more = AdSummary.PARSER.parseFrom(withUnknown(
                new AdSummary.AdSummaryBuilder().addTags("d").build().toByteArray(), 7, 1));
        // Merging appends repeated fields, so "ab" and "" are followed by "d". The label stays
        // "top" because more doesn't set it, and unknown field 6 from the left and 7 from the
        // right both survive.
        AdSummary merged = AdSummary.PARSER.parseFrom(withUnknown(parsed.toByteArray(), 6, 1)).toBuilder().mergeFrom(more).build();
        assertEquals(java.util.Arrays.asList("ab", "", "d"), merged.getTagsList());
        assertEquals("top", merged.getLabel());
        assertTrue(merged.getUnknownFields().hasField(6) && merged.getUnknownFields().hasField(7));
    }

    @Test
    public void toggleRoundTripsThroughReflectionAndPrints() throws InvalidProtocolBufferException {
        // Set through the descriptor, as generic protobuf code does.
        Toggle toggle = new Toggle.Builder()
                .setField(ProtoSchema.toggleDescriptor.findFieldByName("enabled"), true).build();
        Toggle parsed = Toggle.PARSER.parseFrom(withUnknown(toggle.toByteArray(), 5, 2));

        assertTrue(parsed.getEnabled());
        // Unknown fields print after the known ones, by number rather than name, as "5: 2".
        assertEquals("enabled: true\n5: 2\n", parsed.toString());
        // Merging into an empty builder copies both the known and the unknown field, so the result
        // equals parsed.
        Toggle merged = new Toggle.Builder().mergeFrom(parsed).build();
        assertEquals(parsed, merged);
    }
}
