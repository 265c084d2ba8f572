// Stand-in for the Tencent player SDK (not served): the part of its demuxer that learns a
// video's length and picture size from the MP4 boxes it is handed.
package com.tencent.rtmp;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the boxes of an MP4 stream up to its moov box: the movie length from mvhd (timescale and
 * duration) and the picture size from the first track header (tkhd) with a non-zero width.
 * Boxes before moov (ftyp, free, mdat) are skipped.
 */
final class Mp4Header {
    final float duration;
    final int   width;
    final int   height;

    private Mp4Header(float duration, int width, int height) {
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    static Mp4Header fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    static Mp4Header read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        while (true) {
            long[] box = boxHeader(in);
            if (box[1] == type("moov")) {
                return moov(in, box[0]);
            }
            skip(in, box[0]);
        }
    }

    private static Mp4Header moov(DataInputStream in, long left) throws IOException {
        float duration = -1;
        int[] size = null;
        while (left > 0) {
            long[] box = boxHeader(in);
            left -= box[2] + box[0];
            if (box[1] == type("mvhd")) {
                duration = mvhd(in, box[0]);
            } else if (box[1] == type("trak") && size == null) {
                size = trak(in, box[0]);
            } else {
                skip(in, box[0]);
            }
        }
        if (duration < 0) {
            throw new IOException("moov without mvhd");
        }
        return size == null ? new Mp4Header(duration, 0, 0) : new Mp4Header(duration, size[0], size[1]);
    }

    /**
     * Seconds: duration over timescale.
     */
    private static float mvhd(DataInputStream in, long left) throws IOException {
        int version = in.readInt() >>> 24;
        long timescale;
        long duration;
        if (version == 1) {
            skip(in, 16);
            timescale = in.readInt() & 0xffffffffL;
            duration = in.readLong();
            left -= 32;
        } else {
            skip(in, 8);
            timescale = in.readInt() & 0xffffffffL;
            duration = in.readInt() & 0xffffffffL;
            left -= 20;
        }
        skip(in, left);
        if (timescale == 0) {
            throw new IOException("mvhd timescale 0");
        }
        return (float) duration / timescale;
    }

    /**
     * The width and height of the track's tkhd (16.16 fixed point), or null for a track without a
     * picture (sound).
     */
    private static int[] trak(DataInputStream in, long left) throws IOException {
        int[] size = null;
        while (left > 0) {
            long[] box = boxHeader(in);
            left -= box[2] + box[0];
            if (box[1] == type("tkhd")) {
                int version = in.readInt() >>> 24;
                // times, track id, reserved, duration; then reserved, layer, group, volume, matrix
                long skipped = (version == 1 ? 32 : 20) + 8 + 8 + 36;
                skip(in, skipped);
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                skip(in, box[0] - 4 - skipped - 8);
                if (width > 0 && height > 0) {
                    size = new int[]{width, height};
                }
            } else {
                skip(in, box[0]);
            }
        }
        return size;
    }

    /**
     * {content size, type, header size}. A size of 0 (box runs to the end) is only met for the
     * last box, which is never needed here.
     */
    private static long[] boxHeader(DataInputStream in) throws IOException {
        long size = in.readInt() & 0xffffffffL;
        long type = in.readInt() & 0xffffffffL;
        long header = 8;
        if (size == 1) {
            size = in.readLong();
            header = 16;
        }
        if (size < header) {
            throw new IOException("box size " + size);
        }
        return new long[]{size - header, type, header};
    }

    private static long type(String name) {
        return ((long) name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException("MP4 ends before its moov box");
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
