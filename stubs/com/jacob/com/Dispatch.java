// Stand-in for Excel over COM under JACOB's class names: it does no Excel work and prints each
// call made to Excel, with the object it was made on and its arguments.
package com.jacob.com;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Dispatch {

	private final String name;

	protected Dispatch(String name) {
		this.name = name;
	}

	public static Variant call(Dispatch dispatch, String member, Object... attributes) {
		final String aufruf = member + Arrays.stream(attributes).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
		System.out.println("Excel: " + dispatch + "." + aufruf);
		return new Variant(new Dispatch(aufruf));
	}

	public static Variant get(Dispatch dispatch, String member) {
		System.out.println("Excel: " + dispatch + "." + member);
		return new Variant(new Dispatch(member));
	}

	public static void put(Dispatch dispatch, String member, Object value) {
		System.out.println("Excel: " + dispatch + "." + member + " = " + value);
	}

	@Override
	public String toString() {
		return name;
	}
}
