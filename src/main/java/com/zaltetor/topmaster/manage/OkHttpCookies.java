/*
 * Lets an OkHttp Cookie go through Java serialization. Both fields are transient, so default
 * serialization writes nothing for them. Instead, writeObject stores the cookie's nine attributes
 * in a fixed order, and readObject reads them back in that order and rebuilds a Cookie into
 * clientCookies. getCookies then prefers that rebuilt cookie over the one given to the
 * constructor.
 */
package com.zaltetor.topmaster.manage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Serializable cookie, for persistent storage.
 */
public class OkHttpCookies implements Serializable {

    /**
     * Set only by the constructor; after deserialization it stays null, since readObject fills
     * clientCookies alone.
     */
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * Reads must match the writes above in type and order: name, value, expiry, domain, path, then
     * secure, httpOnly, hostOnly and persistent.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .path(path);
        // Expiry is applied only when the cookie was persistent; a non-persistent one is rebuilt
        // without it.
        if (persistent) {
            builder = builder.expiresAt(expiresAt);
        }
        // hostOnly picks which builder call sets the domain, so the flag survives the round trip.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        if (secure) {
            builder = builder.secure();
        }
        if (httpOnly) {
            builder = builder.httpOnly();
        }
        clientCookies = builder.build();
    }
}
