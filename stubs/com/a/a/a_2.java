package com.a.a;

/**
 * Stand-in for the crash-reporting library's kit that each activity hands to its start-up call.
 */
public class a_2 {
}
