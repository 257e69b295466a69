// Stand-in for the cloud SDK's bundled XML stream exception.
package com.amazonaws.d.a.a;

public class d extends Exception {
}
