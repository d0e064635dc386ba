package net.minecraft;

import java.util.Arrays;

/** Stand-in for the packet buffer: bytes are written at one end and read from the other. */
public class class_9129 {

    private byte[] data = new byte[64];
    private int reader, writer;

    public int readableBytes() { return writer - reader; }

    /** Reads as many bytes as dst holds. */
    public void method_52979(byte[] dst) {
        if (dst.length > readableBytes())
            throw new IndexOutOfBoundsException(dst.length + " bytes wanted, " + readableBytes() + " left");
        System.arraycopy(data, reader, dst, 0, dst.length);
        reader += dst.length;
    }

    public void method_52983(byte[] src) {
        if (writer + src.length > data.length) data = Arrays.copyOf(data, Math.max(2 * data.length, writer + src.length));
        System.arraycopy(src, 0, data, writer, src.length);
        writer += src.length;
    }
}
