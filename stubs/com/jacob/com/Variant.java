// Stand-in for Excel over COM under JACOB's class names: a value passed to or returned by Excel.
package com.jacob.com;

public class Variant {

	private final Object value;

	public Variant(Object value) {
		this.value = value;
	}

	public Dispatch toDispatch() {
		return (Dispatch) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
