/*
 * ThreadLocal that looks up the UTF-8 Charset for each thread on that thread's first get.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.nio.charset.Charset;

final class Utf8CharsetThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return Charset.forName("UTF-8");
	}
}
