package net.minecraft;

import java.nio.charset.StandardCharsets;

/** Stand-in for the packet codecs. */
public final class class_9135 {

    /** STRING: the byte length as a VarInt (7 bits a byte, low bits first), then the UTF-8 bytes. */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            // Neither the five-byte VarInt cap nor the 32767-character limit of the game's STRING
            // codec is checked here.
            byte[] b = new byte[1];
            int length = 0;
            for (int shift = 0; ; shift += 7) {
                buf.method_52979(b);
                length |= (b[0] & 0x7F) << shift;
                if ((b[0] & 0x80) == 0) break;
            }
            byte[] bytes = new byte[length];
            buf.method_52979(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @Override
        public void encode(class_9129 buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            int n = bytes.length;
            for (; (n & ~0x7F) != 0; n >>>= 7) buf.method_52983(new byte[] {(byte) (n & 0x7F | 0x80)});
            buf.method_52983(new byte[] {(byte) n});
            buf.method_52983(bytes);
        }
    };

    private class_9135() {}
}
