/*
 * Replaces NativeMemoryChunk's native allocate, free, copy and read calls with byte arrays held in
 * a map sorted by fake address, so that a chunk's address plus an offset can be traced back to its
 * array. Allocation hands out rising addresses. Every method is static synchronized on the shadow
 * class, so all chunks share the map and the counter under one lock.
 */
package com.jiaoyantv.test;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * Fresco's native memory (libimagepipeline's NativeMemoryChunk), which the JVM can't load: the
 * image pipeline keeps fetched bytes there before decoding. Here a "native address" is an offset
 * into blocks of Java memory. Use with instrumentedPackages com.facebook.imagepipeline.memory.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {

    private static final TreeMap<Long, byte[]> blocks = new TreeMap<>();
    private static long next = 4096;

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        blocks.put(address, new byte[size]);
        // The 4096-byte gap after each block keeps an address inside one block from flooring to
        // its neighbour; e.g. size 100 allocated at 4096 moves next to 8292.
        next += size + 4096;
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        blocks.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        // floorEntry picks the block with the highest start not above address, and the difference
        // is the index into its array; e.g. address 4106 in the block at 4096 is index 10.
        Map.Entry<Long, byte[]> block = blocks.floorEntry(address);
        System.arraycopy(block.getValue(), (int) (address - block.getKey()), array, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> block = blocks.floorEntry(address);
        System.arraycopy(array, offset, block.getValue(), (int) (address - block.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long dest, long src, int count) {
        Map.Entry<Long, byte[]> to = blocks.floorEntry(dest);
        Map.Entry<Long, byte[]> from = blocks.floorEntry(src);
        System.arraycopy(from.getValue(), (int) (src - from.getKey()), to.getValue(), (int) (dest - to.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> block = blocks.floorEntry(address);
        return block.getValue()[(int) (address - block.getKey())];
    }
}
