// Stand-in for Excel over COM under JACOB's class names: prints the release of Excel.
package com.jacob.com;

public class ComThread {

	public static void Release() {
		System.out.println("Excel: released");
	}
}
