/*
 * Holds an osVersion as plain text, null until assigned.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class VersionServer {
    public String osVersion;
}
