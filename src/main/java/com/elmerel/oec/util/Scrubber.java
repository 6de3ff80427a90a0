package com.elmerel.oec.util;

/*
 * Interface to a scrubber bean
 *
 */

public interface Scrubber {

	/**
	 * Text that scrub() works on; read the result back with getScrubBuffer.
	 */
	void setScrubBuffer(String buffer);

	String getScrubBuffer();

	void scrub();
}
