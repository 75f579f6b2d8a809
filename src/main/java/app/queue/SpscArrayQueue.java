/*
 * A FIFO queue of non-null objects that never reports full: when offer finds no free slot, it
 * chains on a new segment of the same size. In that case it leaves JUMP in the old slot and a link
 * in the segment's extra last cell, and poll follows both to switch segments. The indices are
 * AtomicLongs published with lazySet. The buffer, limit and lookahead fields are plain, and each
 * is written only by the offer path or only by the poll path. Neither side takes a lock.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import collection.ElementQueue;
import util.PowerOfTwo;

public final class SpscArrayQueue implements ElementQueue {
 	/**
 	 * Marker left in an old segment's slot, telling poll that the element for this index sits in
 	 * the next segment.
 	 */
 	public static final Object JUMP = new Object();
	/**
	 * Caps how far offer probes ahead; the value comes from a system property, with 4096 as the
	 * default.
	 */
	public static final int MAX_LOOK_AHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
	public final AtomicLong producerIndex = new AtomicLong();
    /**
     * Producer index below which offer may write without probing; a successful lookahead or a
     * resize raises it.
     */
    public long producerLimit;
	public final int producerMask;
    public AtomicReferenceArray producerBuffer;
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int consumerMask;
    public AtomicReferenceArray consumerBuffer;
    public int lookAheadStep;

	public static int wrapIndex(int value) {
		return value;
	}

	/**
	 * Maps an ever-growing index to a slot, e.g. index 35 with mask 15 gives slot 3. The mask
	 * never reaches the extra last cell, which holds the segment link.
	 */
	public static int calcElementOffset(long index, int mask) {
		return wrapIndex((int)index & mask);
	}

	public static Object lvElement(AtomicReferenceArray buffer, int offset) {
		return buffer.get(offset);
	}

	public static void soElement(AtomicReferenceArray buffer, int offset, Object value) {
		buffer.lazySet(offset, value);
	}

    public SpscArrayQueue(int capacity) {
        // If roundUp turns a request of 10 into 16, the mask is 15, the buffer has 17 cells, the
        // lookahead step is 4 and the first producer limit is 14.
        int actualCapacity = PowerOfTwo.roundUp(Math.max(8, capacity));
        AtomicReferenceArray buffer = this.producerBuffer = new AtomicReferenceArray(actualCapacity + 1);
        this.producerMask = actualCapacity - 1;
        this.calcLookAheadStep(actualCapacity);
        this.consumerBuffer = buffer;
        this.consumerMask = this.producerMask;
        this.producerLimit = (long)(this.consumerMask - 1);
		this.setProducerIndex(0L);
    }

	public final void calcLookAheadStep(int capacity) {
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOK_AHEAD_STEP);
    }

    @Override
    public boolean offer(Object e) {
		if (e == null) {
			throw new NullPointerException("Null is not a valid element");
		}

		AtomicReferenceArray<Object> buffer = this.producerBuffer;
		long index = this.lvProducerIndex();
		int mask = this.producerMask;
		int offset = calcElementOffset(index, mask);
		// Fast path: slots below the limit are already known to be free, so no probe is needed.
		if (index < this.producerLimit) {
			return this.writeToQueue(buffer, e, index, offset);
		} else {
			int lookAheadStep = this.lookAheadStep;
			long pIndex;
			// Probe the slot lookAheadStep ahead; if it is empty, the limit moves up to just
			// before it.
			if (lvElement(buffer, calcElementOffset(pIndex = index + (long)lookAheadStep, mask)) == null) {
				this.producerLimit = pIndex - 1L;
				return this.writeToQueue(buffer, e, index, offset);
			} else if (lvElement(buffer, calcElementOffset(index + 1L, mask)) == null) {
				return this.writeToQueue(buffer, e, index, offset);
			} else {
               // Both probes found occupied slots, so the element goes into a new segment and
               // offer still returns true.
               this.resize(buffer, index, offset, e, mask);
				return true;
			}
		}
	}

	public final boolean writeToQueue(AtomicReferenceArray buffer, Object e, long index, int offset) {
		soElement(buffer, offset, e);
		this.setProducerIndex(index + 1L);
		return true;
	}

    public final void resize(AtomicReferenceArray oldBuffer, long pIndex, int offset, Object e, long mask) {
        int newBufferLength = oldBuffer.length();
        AtomicReferenceArray newBuffer = new AtomicReferenceArray(newBufferLength);
        this.producerBuffer = newBuffer;
        // The new segment is empty apart from this element, so the producer can advance nearly a
        // full mask of indices before it probes again.
        this.producerLimit = pIndex + mask - 1L;
        // The element and the link are stored before JUMP, so a consumer that reads JUMP at this
        // offset finds both already in place.
        soElement(newBuffer, offset, e);
        this.linkNextBuffer(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, JUMP);
        this.setProducerIndex(pIndex + 1L);
    }

    public final void linkNextBuffer(AtomicReferenceArray curr, AtomicReferenceArray next) {
		// The last cell, at index length-1, equals mask+1, so calcElementOffset never maps an
		// element there.
		int offset = wrapIndex(curr.length() - 1);
		soElement(curr, offset, next);
    }

    @Override
    public Object poll() {
        AtomicReferenceArray buffer = this.consumerBuffer;
		long index = this.lvConsumerIndex();
		int mask = this.consumerMask;
        int offset = calcElementOffset(index, mask);
        Object e = lvElement(buffer, offset);
        // JUMP means the element for this index lives in the next segment; null means the queue is
        // empty at this index.
        boolean isNextBuffer = e == JUMP;
        if (e != null && !isNextBuffer) {
			soElement(buffer, offset, (Object)null);
			this.soConsumerIndex(index + 1L);
			return e;
		} else {
			return isNextBuffer ? this.pollElement(this.nextBuffer(buffer, mask + 1), index, mask) : null;
		}
	}

    public final Object pollElement(AtomicReferenceArray buffer, long cIndex, int mask) {
        // The consumer moves to the new segment for good and reads the same offset there.
        this.consumerBuffer = buffer;
        int offset = calcElementOffset(cIndex, mask);
        Object e = lvElement(buffer, offset);
        if (e != null) {
            soElement(buffer, offset, (Object)null);
            this.soConsumerIndex(cIndex + 1L);
        }

        return e;
    }

    public final AtomicReferenceArray nextBuffer(AtomicReferenceArray curr, int offset) {
		int offsetInBuffer = wrapIndex(offset);
        AtomicReferenceArray nextBuffer = (AtomicReferenceArray)lvElement(curr, offsetInBuffer);
		// Clears the link so the old segment no longer refers to the new one.
		soElement(curr, offsetInBuffer, (Object)null);
        return nextBuffer;
    }

    public final long lvConsumerIndex() {
		return this.consumerIndex.get();
	}

	public final long lvProducerIndex() {
		return this.producerIndex.get();
	}

	public final void soConsumerIndex(long index) {
		this.consumerIndex.lazySet(index);
	}

	public final void setProducerIndex(long index) {
		this.producerIndex.lazySet(index);
	}

	public final long getProducerIndex() {
		return this.producerIndex.get();
	}

	public final long getConsumerIndex() {
		return this.consumerIndex.get();
	}

	@Override
	public boolean isEmpty() {
		// Each successful offer and poll moves its own counter by one, so equal counters mean no
		// element is pending.
		return this.getProducerIndex() == this.getConsumerIndex();
	}

    @Override
    public void clear() {
        // Loops until a poll returns null and the two indices also match.
        while(this.poll() != null || !this.isEmpty()) {
        }
	}
}
