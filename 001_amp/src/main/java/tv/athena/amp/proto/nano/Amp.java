/*
 * Defines seven protobuf messages on the nano runtime, each a mutable class with public fields
 * that turns itself into wire-format bytes and back. A new instance runs clear(), which puts every
 * field at its default (empty string, zero, false, empty array or null map) and marks the cached
 * size as unknown. Writing goes through computeSerializedSize and writeTo, which test the same
 * fields under the same conditions, so the length the runtime reserves matches the bytes written;
 * default values are left off the wire. Reading goes through parseFrom into mergeFrom, a loop that
 * dispatches on each tag. It overwrites scalars, appends to repeated strings, adds map entries and
 * skips unknown fields until the input runs out. Each class also keeps a lazily made, shared
 * zero-length array of its own type, built under the runtime's common init lock.
 */
package tv.athena.amp.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Map;

/**
 * Serves only as a container: nested classes in an interface are implicitly public and static, so
 * callers refer to them as Amp.PRMPReq and so on.
 */
public interface Amp {
    /**
     * Five-field message holding three strings, one unsigned 32-bit number and a raw byte payload,
     * with field numbers 1 to 5 in declaration order.
     */
    public static final class PRMPReq extends
            MessageNano {

        /**
         * Cached zero-length array, volatile so that a thread which sees it non-null also sees a
         * fully constructed array object.
         */
        private static volatile PRMPReq[] _emptyArray;

        /**
         * Returns the same zero-length array on every call after the first; it is created once
         * using double-checked locking on the runtime's shared lock, so concurrent first callers
         * still end up with a single instance.
         */
        public static PRMPReq[] emptyArray() {
            // Fast path without locking once the array exists.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array while this one was waiting.
                    if (_emptyArray == null) {
                        _emptyArray = new PRMPReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string serviceName = 1;
        public String serviceName;

        // optional string functionName = 2;
        public String functionName;

        // optional uint32 appid = 3;
        public int appid;

        // optional string ticket = 4;
        public String ticket;

        // optional bytes data = 5;
        public byte[] data;

        /**
         * Starts from the defaults set by clear(), so no string field is null when writeTo or
         * computeSerializedSize calls equals on it.
         */
        public PRMPReq() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining; mergeFrom does not call
         * it, so an instance reused for a new parse keeps old values wherever the new input lacks
         * a field unless it is cleared first.
         */
        public PRMPReq clear() {
            serviceName = "";
            functionName = "";
            appid = 0;
            ticket = "";
            data = WireFormatNano.EMPTY_BYTES;
            // -1 tells the runtime that the size cached by getSerializedSize is stale, so the next
            // size query runs computeSerializedSize again.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order, each one only when it differs from its default, so
         * a field set to "" or 0 cannot be told apart from an unset one after a round trip.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A non-empty string goes out as tag, length and UTF-8 bytes; the field must be
            // non-null here, and clear() keeps it so by using "" as the default.
            if (!this.serviceName.equals("")) {
                output.writeString(1, this.serviceName);
            }
            if (!this.functionName.equals("")) {
                output.writeString(2, this.functionName);
            }
            // Zero is the default and is omitted; Java has no unsigned int, so values of 2^31 and
            // above appear in this field as negative numbers.
            if (this.appid != 0) {
                output.writeUInt32(3, this.appid);
            }
            if (!this.ticket.equals("")) {
                output.writeString(4, this.ticket);
            }
            // A zero-length array counts as absent; Arrays.equals compares contents, not identity,
            // so any empty array is skipped, not just EMPTY_BYTES itself.
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.data);
            }
            // Runs after the fields above, so any output from the base class comes after this
            // message's own fields.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition; the runtime uses this total to size its buffer
         * before writing, so adding a field to one method but not the other makes the declared
         * length disagree with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.serviceName.equals("")) {
                // Worked example: serviceName "abc" costs 1 tag byte, 1 length byte and 3 UTF-8
                // bytes, adding 5.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.serviceName);
            }
            if (!this.functionName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.functionName);
            }
            if (this.appid != 0) {
                // Worked example: appid 300 needs a 1-byte tag plus a 2-byte varint, since 300 is
                // above 127 but below 16384, adding 3.
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.appid);
            }
            if (!this.ticket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.ticket);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.data);
            }
            return size;
        }

        /**
         * Reads tag after tag until the input is exhausted, filling the matching field; a field
         * that occurs twice keeps the later value, and fields absent from the input keep whatever
         * this instance already held.
         */
        @Override
        public PRMPReq mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag is (field number << 3) | wire type; readTag returns 0 when no bytes
                // remain.
                int tag = input.readTag();
                switch (tag) {
                    // End of input: returns this instance with whatever fields were read.
                    case 0:
                        return this;
                    // Written first but, as with any Java switch, matched only when no other case
                    // applies; this covers field numbers this class does not declare.
                    default: {
                        // Skips the unknown field's bytes; a false result, as for an end-group
                        // tag, ends parsing of this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is (1 << 3) | 2: field 1 with the length-delimited wire type used for
                    // strings and bytes.
                    case 10: {
                        this.serviceName = input.readString();
                        break;
                    }
                    case 18: {
                        this.functionName = input.readString();
                        break;
                    }
                    case 24: {
                        // 24 is (3 << 3) | 0, the varint wire type; the value lands in an int, so
                        // unsigned values of 2^31 and above read as negative.
                        this.appid = input.readUInt32();
                        break;
                    }
                    case 34: {
                        this.ticket = input.readString();
                        break;
                    }
                    case 42: {
                        // Replaces the array wholesale; bytes from an earlier occurrence of field
                        // 5 are discarded, not appended.
                        this.data = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static PRMPReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PRMPReq(), data);
        }

        /**
         * Reads from an existing stream into a fresh instance until readTag returns 0 or
         * parseUnknownField returns false.
         */
        public static PRMPReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PRMPReq().mergeFrom(input);
        }
    }

    /**
     * Six-field message with two unsigned 32-bit numbers (fields 1 and 5), three strings and a
     * byte payload; the names it shares with PRMPReq sit under different field numbers, so bytes
     * of one cannot be read as the other.
     */
    public static final class PRMPData extends
            MessageNano {

        /**
         * A separate cache per class, since an array of one message type cannot stand in for
         * another.
         */
        private static volatile PRMPData[] _emptyArray;

        public static PRMPData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRMPData[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 resCode = 1;
        public int resCode;

        // optional string resMsg = 2;
        public String resMsg;

        // optional string serviceName = 3;
        public String serviceName;

        // optional string functionName = 4;
        public String functionName;

        // optional uint32 appid = 5;
        public int appid;

        // optional bytes data = 6;
        public byte[] data;

        public PRMPData() {
            clear();
        }

        /**
         * Same reset contract as PRMPReq.clear(): defaults everywhere and the size cache marked
         * stale.
         */
        public PRMPData clear() {
            resCode = 0;
            resMsg = "";
            serviceName = "";
            functionName = "";
            appid = 0;
            data = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // resCode is written first because it has field number 1; zero, the default, is left
            // out, so a zero code and a missing code read back the same.
            if (this.resCode != 0) {
                output.writeUInt32(1, this.resCode);
            }
            if (!this.resMsg.equals("")) {
                output.writeString(2, this.resMsg);
            }
            if (!this.serviceName.equals("")) {
                output.writeString(3, this.serviceName);
            }
            if (!this.functionName.equals("")) {
                output.writeString(4, this.functionName);
            }
            if (this.appid != 0) {
                output.writeUInt32(5, this.appid);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked example: resCode 1 adds 2 bytes, one for tag 8 and one for the varint.
            if (this.resCode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.resCode);
            }
            if (!this.resMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.resMsg);
            }
            if (!this.serviceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.serviceName);
            }
            if (!this.functionName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.functionName);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.appid);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.data);
            }
            return size;
        }

        /**
         * Same loop as PRMPReq.mergeFrom with this message's tags: 8 and 40 are varints for fields
         * 1 and 5, while 18, 26, 34 and 50 are the length-delimited fields 2, 3, 4 and 6.
         */
        @Override
        public PRMPData mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.resCode = input.readUInt32();
                        break;
                    }
                    case 18: {
                        this.resMsg = input.readString();
                        break;
                    }
                    case 26: {
                        this.serviceName = input.readString();
                        break;
                    }
                    case 34: {
                        this.functionName = input.readString();
                        break;
                    }
                    case 40: {
                        this.appid = input.readUInt32();
                        break;
                    }
                    // Field 6, tag (6 << 3) | 2 = 50; the payload replaces any earlier one.
                    case 50: {
                        this.data = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static PRMPData parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PRMPData(), data);
        }

        public static PRMPData parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PRMPData().mergeFrom(input);
        }
    }

    /**
     * Message of four strings, one unsigned 64-bit number and a string-to-string map; the map
     * stays null until it is assigned or parsing meets its first entry.
     */
    public static final class PAMPLoad extends
            MessageNano {

        private static volatile PAMPLoad[] _emptyArray;

        public static PAMPLoad[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PAMPLoad[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string sdkVer = 1;
        public String sdkVer;

        // optional string pfVer = 2;
        public String pfVer;

        // optional string gid = 3;
        public String gid;

        // optional uint64 cid = 4;
        public long cid;

        // optional string insid = 5;
        public String insid;

        // map<string,string> extend = 6;
        public Map<String, String> extend;

        public PAMPLoad() {
            clear();
        }

        /**
         * Sets extend to null rather than to an empty map, so a cleared instance holds no map
         * object at all.
         */
        public PAMPLoad clear() {
            sdkVer = "";
            pfVer = "";
            gid = "";
            cid = 0L;
            insid = "";
            // null, not an empty map, is the default; writeTo and computeSerializedSize skip a
            // null map.
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sdkVer.equals("")) {
                output.writeString(1, this.sdkVer);
            }
            if (!this.pfVer.equals("")) {
                output.writeString(2, this.pfVer);
            }
            if (!this.gid.equals("")) {
                output.writeString(3, this.gid);
            }
            // cid is a long holding an unsigned 64-bit value; values of 2^63 and above show as
            // negative in Java.
            if (this.cid != 0L) {
                output.writeUInt64(4, this.cid);
            }
            if (!this.insid.equals("")) {
                output.writeString(5, this.insid);
            }
            if (this.extend != null) {
                // Each map entry goes out as its own field-6 record holding a key and a value; the
                // two 9 arguments give the key and value types, which the field declaration names
                // as string.
                InternalNano.serializeMapField(output, this.extend, 6, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sdkVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sdkVer);
            }
            if (!this.pfVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pfVer);
            }
            if (!this.gid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gid);
            }
            if (this.cid != 0L) {
                // A 64-bit varint takes 1 to 10 bytes depending on magnitude; for example cid 1
                // adds 2 bytes in total with the tag.
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.cid);
            }
            if (!this.insid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.insid);
            }
            if (this.extend != null) {
                // Sums every entry with its tag and length prefix, using the same field number and
                // types as writeTo so the two stay in step.
                size += InternalNano.computeMapFieldSize(this.extend, 6, 9, 9);
            }
            return size;
        }

        @Override
        public PAMPLoad mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Fetched once per parse and passed to every map merge; it supplies the map instance
            // when a map field is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.sdkVer = input.readString();
                        break;
                    }
                    case 18: {
                        this.pfVer = input.readString();
                        break;
                    }
                    case 26: {
                        this.gid = input.readString();
                        break;
                    }
                    // 32 is (4 << 3) | 0, the varint wire type used for the 64-bit field.
                    case 32: {
                        this.cid = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.insid = input.readString();
                        break;
                    }
                    case 50: {
                        // 50 is (6 << 3) | 2; each occurrence is one length-delimited entry whose
                        // key and value carry tags 10 and 18 (fields 1 and 2 inside the entry).
                        // The returned map, possibly newly created, is stored back, and a key seen
                        // again replaces its earlier value.
                        this.extend = InternalNano.mergeMapEntry(input, this.extend, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

        public static PAMPLoad parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PAMPLoad(), data);
        }

        public static PAMPLoad parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PAMPLoad().mergeFrom(input);
        }
    }

    /**
     * Message of two strings, a repeated string field and a string-to-string map.
     */
    public static final class PAMPLoadRsp extends
            MessageNano {

        private static volatile PAMPLoadRsp[] _emptyArray;

        public static PAMPLoadRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PAMPLoadRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string gid = 1;
        public String gid;

        // optional string insid = 2;
        public String insid;

        // repeated string baseBc = 3;
        public String[] baseBc;

        // map<string,string> extend = 4;
        public Map<String, String> extend;

        /**
         * Runs clear(), so baseBc starts as the shared empty array and extend as null.
         */
        public PAMPLoadRsp() {
            clear();
        }

        public PAMPLoadRsp clear() {
            gid = "";
            insid = "";
            // Defaults to the shared empty string array, so callers can iterate without a null
            // check; parsing builds a new array rather than writing into this shared one.
            baseBc = WireFormatNano.EMPTY_STRING_ARRAY;
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gid.equals("")) {
                output.writeString(1, this.gid);
            }
            if (!this.insid.equals("")) {
                output.writeString(2, this.insid);
            }
            // Repeated strings go out unpacked, one tag-3 record per element in array order.
            if (this.baseBc != null && this.baseBc.length > 0) {
                for (int i = 0; i < this.baseBc.length; i++) {
                    String element = this.baseBc[i];
                    // Null elements are skipped, so the parsed array can be shorter than the one
                    // written; for example {"a", null, "b"} reads back as {"a", "b"}.
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            if (this.extend != null) {
                InternalNano.serializeMapField(output, this.extend, 4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.gid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gid);
            }
            if (!this.insid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.insid);
            }
            // Counts only non-null elements, matching the skip in writeTo, so the size stays exact
            // when the array has null entries.
            if (this.baseBc != null && this.baseBc.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.baseBc.length; i++) {
                    String element = this.baseBc[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each element's tag is 26, that is (3 << 3) | 2, which fits in one varint byte,
                // so tags cost exactly one byte per element; for example {"ab", "c"} gives 3 + 2 =
                // 5 data bytes plus 2 tag bytes, 7 in all.
                size += 1 * dataCount;
            }
            if (this.extend != null) {
                size += InternalNano.computeMapFieldSize(this.extend, 4, 9, 9);
            }
            return size;
        }

        @Override
        public PAMPLoadRsp mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.gid = input.readString();
                        break;
                    }
                    case 18: {
                        this.insid = input.readString();
                        break;
                    }
                    // Reads a run of consecutive field-3 records in one pass and appends them to
                    // the current array.
                    case 26: {
                        // Counts how many field-3 records follow back to back from here, the
                        // current one included, then returns the stream to its starting position,
                        // so the counting consumes nothing.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Existing element count, so occurrences spread over separate runs or
                        // merges accumulate rather than replace each other.
                        int i = this.baseBc == null ? 0 : this.baseBc.length;
                        // Sized for old plus new elements; for example 2 kept and a run of 3 gives
                        // length 5.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            // Keeps elements from earlier runs or an earlier merge at the front,
                            // in their original order.
                            System.arraycopy(this.baseBc, 0, newArray, 0, i);
                        }
                        // Reads all but the last element of the run, consuming the tag in front of
                        // each following one; in the example i takes 2 and 3, then the last string
                        // fills index 4 without reading a tag, so the outer loop's readTag sees
                        // the next field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        // Assigned only after the whole run is read, so an IOException partway
                        // through leaves the previous array in place.
                        this.baseBc = newArray;
                        break;
                    }
                    case 34: {
                        // Field 4 entries, tag (4 << 3) | 2 = 34, merged into the map the same way
                        // as in PAMPLoad.
                        this.extend = InternalNano.mergeMapEntry(input, this.extend, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

        public static PAMPLoadRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PAMPLoadRsp(), data);
        }

        public static PAMPLoadRsp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PAMPLoadRsp().mergeFrom(input);
        }
    }

    /**
     * Message of three strings and a string-to-string map under field 4.
     */
    public static final class PAMPReLoad extends
            MessageNano {

        private static volatile PAMPReLoad[] _emptyArray;

        public static PAMPReLoad[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PAMPReLoad[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string gid = 1;
        public String gid;

        // optional string insid = 2;
        public String insid;

        // optional string bcid = 3;
        public String bcid;

        // map<string,string> extend = 4;
        public Map<String, String> extend;

        public PAMPReLoad() {
            clear();
        }

        public PAMPReLoad clear() {
            gid = "";
            insid = "";
            bcid = "";
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.gid.equals("")) {
                output.writeString(1, this.gid);
            }
            if (!this.insid.equals("")) {
                output.writeString(2, this.insid);
            }
            if (!this.bcid.equals("")) {
                output.writeString(3, this.bcid);
            }
            // A null map writes nothing; each entry of a non-null map becomes its own field-4
            // record.
            if (this.extend != null) {
                InternalNano.serializeMapField(output, this.extend, 4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.gid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gid);
            }
            if (!this.insid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.insid);
            }
            if (!this.bcid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.bcid);
            }
            if (this.extend != null) {
                size += InternalNano.computeMapFieldSize(this.extend, 4, 9, 9);
            }
            return size;
        }

        @Override
        public PAMPReLoad mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.gid = input.readString();
                        break;
                    }
                    case 18: {
                        this.insid = input.readString();
                        break;
                    }
                    case 26: {
                        this.bcid = input.readString();
                        break;
                    }
                    case 34: {
                        // 34 is (4 << 3) | 2; entries accumulate across occurrences, later keys
                        // replacing earlier ones.
                        this.extend = InternalNano.mergeMapEntry(input, this.extend, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

        public static PAMPReLoad parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PAMPReLoad(), data);
        }

        public static PAMPReLoad parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PAMPReLoad().mergeFrom(input);
        }
    }

    /**
     * Largest message here: eleven fields mixing unsigned numbers, a bool, a byte payload, a
     * repeated string, three strings and two separate string-to-string maps.
     */
    public static final class PAMPMgr extends
            MessageNano {

        private static volatile PAMPMgr[] _emptyArray;

        public static PAMPMgr[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PAMPMgr[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 actid = 1;
        public int actid;

        // optional bool isShow = 2;
        public boolean isShow;

        // optional uint32 prio = 3;
        public int prio;

        // optional uint64 ts = 4;
        public long ts;

        // optional bytes bd = 5;
        public byte[] bd;

        // repeated string bc = 6;
        public String[] bc;

        // optional string gid = 7;
        public String gid;

        // optional string insid = 8;
        public String insid;

        // optional string bcid = 9;
        public String bcid;

        // map<string,string> urlMap = 10;
        public Map<String, String> urlMap;

        // map<string,string> extend = 11;
        public Map<String, String> extend;

        public PAMPMgr() {
            clear();
        }

        public PAMPMgr clear() {
            actid = 0;
            isShow = false;
            prio = 0;
            ts = 0L;
            bd = WireFormatNano.EMPTY_BYTES;
            // Shared empty default, replaced rather than modified when parsing appends elements.
            bc = WireFormatNano.EMPTY_STRING_ARRAY;
            gid = "";
            insid = "";
            bcid = "";
            urlMap = null;
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.actid != 0) {
                output.writeUInt32(1, this.actid);
            }
            // Only true is written; false is the default and is left out, so it reads back as
            // false anyway.
            if (this.isShow != false) {
                output.writeBool(2, this.isShow);
            }
            if (this.prio != 0) {
                output.writeUInt32(3, this.prio);
            }
            if (this.ts != 0L) {
                output.writeUInt64(4, this.ts);
            }
            if (!java.util.Arrays.equals(this.bd, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.bd);
            }
            // Field 6 elements are written one record each with tag 50, skipping nulls as in
            // PAMPLoadRsp.
            if (this.bc != null && this.bc.length > 0) {
                for (int i = 0; i < this.bc.length; i++) {
                    String element = this.bc[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            if (!this.gid.equals("")) {
                output.writeString(7, this.gid);
            }
            if (!this.insid.equals("")) {
                output.writeString(8, this.insid);
            }
            if (!this.bcid.equals("")) {
                output.writeString(9, this.bcid);
            }
            // The two maps use distinct field numbers 10 and 11, so their entries stay apart on
            // the wire even though both carry string pairs.
            if (this.urlMap != null) {
                InternalNano.serializeMapField(output, this.urlMap, 10, 9, 9);
            }
            if (this.extend != null) {
                InternalNano.serializeMapField(output, this.extend, 11, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.actid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.actid);
            }
            // computeBoolSize gives 2 here: one tag byte and one value byte.
            if (this.isShow != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isShow);
            }
            if (this.prio != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.prio);
            }
            if (this.ts != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.ts);
            }
            if (!java.util.Arrays.equals(this.bd, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.bd);
            }
            if (this.bc != null && this.bc.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.bc.length; i++) {
                    String element = this.bc[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 50, (6 << 3) | 2, is below 128 and so costs one byte per non-null element.
                size += 1 * dataCount;
            }
            if (!this.gid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.gid);
            }
            if (!this.insid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.insid);
            }
            if (!this.bcid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.bcid);
            }
            if (this.urlMap != null) {
                size += InternalNano.computeMapFieldSize(this.urlMap, 10, 9, 9);
            }
            if (this.extend != null) {
                size += InternalNano.computeMapFieldSize(this.extend, 11, 9, 9);
            }
            return size;
        }

        @Override
        public PAMPMgr mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // One factory serves both urlMap and extend during this parse.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.actid = input.readUInt32();
                        break;
                    }
                    // 16 is (2 << 3) | 0; readBool treats any non-zero varint as true.
                    case 16: {
                        this.isShow = input.readBool();
                        break;
                    }
                    case 24: {
                        this.prio = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.ts = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.bd = input.readBytes();
                        break;
                    }
                    case 50: {
                        // Same run-reading as field 3 of PAMPLoadRsp, here for field 6 with tag
                        // 50; consecutive elements are read in one pass and appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.bc == null ? 0 : this.bc.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bc, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.bc = newArray;
                        break;
                    }
                    case 58: {
                        this.gid = input.readString();
                        break;
                    }
                    case 66: {
                        this.insid = input.readString();
                        break;
                    }
                    case 74: {
                        this.bcid = input.readString();
                        break;
                    }
                    case 82: {
                        // 82 is (10 << 3) | 2 and 90 below is (11 << 3) | 2; each targets its own
                        // map, and a null map is created on its first entry.
                        this.urlMap = InternalNano.mergeMapEntry(input, this.urlMap, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    case 90: {
                        this.extend = InternalNano.mergeMapEntry(input, this.extend, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

        public static PAMPMgr parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PAMPMgr(), data);
        }

        public static PAMPMgr parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PAMPMgr().mergeFrom(input);
        }
    }

    /**
     * Message of an unsigned 32-bit and an unsigned 64-bit number, a byte payload, three strings
     * and a string-to-string map under field 7.
     */
    public static final class PAMPUpdate extends
            MessageNano {

        private static volatile PAMPUpdate[] _emptyArray;

        public static PAMPUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PAMPUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 actid = 1;
        public int actid;

        // optional uint64 ts = 2;
        public long ts;

        // optional bytes bd = 3;
        public byte[] bd;

        // optional string gid = 4;
        public String gid;

        // optional string insid = 5;
        public String insid;

        // optional string bcid = 6;
        public String bcid;

        // map<string,string> extend = 7;
        public Map<String, String> extend;

        public PAMPUpdate() {
            clear();
        }

        public PAMPUpdate clear() {
            actid = 0;
            ts = 0L;
            bd = WireFormatNano.EMPTY_BYTES;
            gid = "";
            insid = "";
            bcid = "";
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.actid != 0) {
                output.writeUInt32(1, this.actid);
            }
            if (this.ts != 0L) {
                output.writeUInt64(2, this.ts);
            }
            // The byte payload is field 3 here, not field 5 as in PAMPMgr, so the two messages do
            // not share a wire layout.
            if (!java.util.Arrays.equals(this.bd, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.bd);
            }
            if (!this.gid.equals("")) {
                output.writeString(4, this.gid);
            }
            if (!this.insid.equals("")) {
                output.writeString(5, this.insid);
            }
            if (!this.bcid.equals("")) {
                output.writeString(6, this.bcid);
            }
            if (this.extend != null) {
                InternalNano.serializeMapField(output, this.extend, 7, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.actid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.actid);
            }
            // Worked example: ts 0 costs nothing, while ts 128 costs 1 tag byte plus 2 varint
            // bytes, 3 in all.
            if (this.ts != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.ts);
            }
            if (!java.util.Arrays.equals(this.bd, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.bd);
            }
            if (!this.gid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.gid);
            }
            if (!this.insid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.insid);
            }
            if (!this.bcid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.bcid);
            }
            if (this.extend != null) {
                size += InternalNano.computeMapFieldSize(this.extend, 7, 9, 9);
            }
            return size;
        }

        @Override
        public PAMPUpdate mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Needed only for the field-7 map; it creates the map if extend is still null when the
            // first entry arrives.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.actid = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.ts = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.bd = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.gid = input.readString();
                        break;
                    }
                    case 42: {
                        this.insid = input.readString();
                        break;
                    }
                    case 50: {
                        this.bcid = input.readString();
                        break;
                    }
                    case 58: {
                        // 58 is (7 << 3) | 2, with one map entry per occurrence.
                        this.extend = InternalNano.mergeMapEntry(input, this.extend, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

        /**
         * As with the other classes, a fresh instance is filled, so no state carries over from
         * earlier parses.
         */
        public static PAMPUpdate parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PAMPUpdate(), data);
        }

        public static PAMPUpdate parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PAMPUpdate().mergeFrom(input);
        }
    }
}
