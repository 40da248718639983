/*
 * Holds one static ApiService field shared by the whole class.
 */
package com.zaltetor.topmaster.manage;

public class ApimanagerTwo {
    private static ApiService bindService;
}
