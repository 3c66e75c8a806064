/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.galvozo.devicemanager.models;

public class DevicePower {
}
