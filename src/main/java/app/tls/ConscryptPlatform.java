/*
 * Provides TLS setup through the Conscrypt library when that library is present and usable on the
 * device. buildIfAvailable returns null otherwise, so callers must check for null. The overridden
 * methods act only on Conscrypt sockets and socket factories, and hand sockets of any other type
 * to the superclass.
 */
package app.tls;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

import org.conscrypt.Conscrypt;

import app.tls.f_2;

/**
 *
 * Platform using Conscrypt.
 *
 * 平台使用 Conscrypt。
 *
 */
public class ConscryptPlatform extends f_2 {
    public static ConscryptPlatform buildIfAvailable() {
        try
        {
            // The reflective lookup turns a missing library into a caught ClassNotFoundException,
            // so the method returns null instead of failing.
            Class.forName("org.conscrypt.Conscrypt");
            // 确保 Conscrypt 可用
            if (!Conscrypt.isAvailable())
                return null;
            return new ConscryptPlatform();
        }
        catch (ClassNotFoundException ignored)
        {
            return null;
        }
    }

    private ConscryptPlatform()
    {
    }

    private Provider buildProvider()
    {
        // Builds a new provider with Conscrypt's own trust manager each time it is called, which
        // here means on every k() call.
        return Conscrypt.newProviderBuilder().provideTrustManager().build();
    }

    @Override
    public void f(SSLSocketFactory socketFactory)
    {
        if (Conscrypt.isConscrypt(socketFactory))
        {
            // Switches Conscrypt factories to engine-based sockets; other factories are left
            // unchanged.
            Conscrypt.setUseEngineSocket(socketFactory, true);
        }
    }

    @Override
    public void g(SSLSocket sslSocket, @Nullable String hostname, List<Protocol> protocols)
    {
        if (Conscrypt.isConscrypt(sslSocket))
        {
            // Session tickets and the SNI hostname are set only when a hostname is known, but the
            // application protocols below are always applied.
            if (hostname != null)
            {
                Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setHostname(sslSocket, hostname);
            }
            List<String> protocolStrs = b(protocols);
            Conscrypt.setApplicationProtocols(
                    sslSocket, protocolStrs.toArray(new String[protocolStrs.size()]));
        }
        else
        {
            super.g(sslSocket, hostname, protocols);
        }
    }

    @Override
    public SSLContext k()
    {
        try
        {
            // Asks for TLSv1.3 first and falls back to generic "TLS". If both fail, the
            // IllegalStateException carries the first failure as its cause.
            return SSLContext.getInstance("TLSv1.3", buildProvider());
        }
        catch (NoSuchAlgorithmException e)
        {
            try
            {
                return SSLContext.getInstance("TLS", buildProvider());
            }
            catch (NoSuchAlgorithmException ex)
            {
                throw new IllegalStateException("No TLS provider", e);
            }
        }
    }

    @Override
    @Nullable
    public String l(SSLSocket sslSocket)
    {
        // Returns the protocol negotiated through Conscrypt for this socket.
        if (Conscrypt.isConscrypt(sslSocket))
        {
            return Conscrypt.getApplicationProtocol(sslSocket);
        }
        return super.l(sslSocket);
    }
}
