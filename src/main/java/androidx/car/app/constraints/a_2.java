/*
 * Bundles several callback interfaces into one object whose single int field steers the two
 * methods that read it: apply turns an object into a byte array, and dispatch hands the field with
 * a host object to ConstraintManager.a. The other callbacks ignore the field and each forward to
 * one singleton or static call, or do nothing.
 */
package androidx.car.app.constraints;

import a9.m_2;

import adevents.AdEventListener;

import ads.AdEvent;

import android.util.JsonReader;

import androidx.car.app.HostCall;
import androidx.recyclerview.widget.o0_2;

import app.proto.ProtoMessage;

import com.google.android.gms.internal.ads.me;
import com.google.protobuf.d0_2;
import com.google.protobuf.n_2;

import de.alratia.osmlocator.base.activities.ReportErroneousActivity;
import de.alratia.osmlocator.base.fragments.SettingsFragment;

import functions.Transformer;

import i5.j_2;
import i5.k_2;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.charset.Charset;

import json.JsonCodec;
import json.JsonValueParser;

import location.LocationController;

import persistence.SerializableSink;

import consent.ConsentManager;
import prefs.PreferenceTracker;

import records.DataRecord;

import reportdata.ReportResult;

import reports.ReportListener;

import adconfig.AdManager;

import textutil.MessageBuilder;

/**
 * One object serves several unrelated callbacks; kind selects the conversion in apply and is passed
 * on unchanged in dispatch.
 */
public final class a_2 implements HostCall, JsonValueParser, AdEventListener, j_2, ReportListener, Transformer, SerializableSink, PreferenceTracker {
    /**
     * Set only in the constructor and read only by apply and dispatch.
     */
    public final int kind;

    public a_2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void trackSettings() {
        // Copies the current ad consent from ConsentManager into AdManager on every call, so
        // nothing is cached here.
        AdManager.getInstance().setAdConsent(ConsentManager.getInstance().getAdConsent());
    }

    @Override
    public final Object apply(final Object o) {
        // A kind of 1 encodes a DataRecord as JSON; every other value serializes a ProtoMessage, so
        // the argument type must match kind.
        switch (this.kind) {
            default: {
                d0_2 message = (ProtoMessage) o;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The message is asked for its serialized size first, so the array and output
                    // are allocated at exactly that length before writing.
                    int size = message.j(null);
                    byte[] bytes = new byte[size];
                    n_2 output = new n_2(bytes, size);
                    message.l(output);
                    // Any difference between the output's E and F after writing raises
                    // IllegalStateException instead of returning the array.
                    if (output.E - output.F != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                } catch (IOException e) {
                    // The checked IOException is wrapped in an unchecked RuntimeException whose
                    // message names ProtoMessage, so apply declares no checked exception.
                    throw new RuntimeException(MessageBuilder.appendClassName(ProtoMessage.class, new StringBuilder("Serializing "),
                            " to a byte array threw an IOException (should never happen)."), e);
                }
            }
            case 1: {
                DataRecord record = (DataRecord) o;
                o0_2 encoder = JsonCodec.ENCODER;
                StringWriter writer = new StringWriter();
                try {
                    encoder.f(writer, record);
                } catch (IOException e) {}
                // The JSON text is encoded as UTF-8, so both branches return a byte array.
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final void reportEvent(final AdEvent event) {
        // Only the event's data is forwarded, to the shared instance from me.a().
        me.a().d(event.data);
    }

    @Override
    public final Object readJson(final JsonReader jsonReader) throws IOException {
        // Parsing is left entirely to JsonCodec.read, and an IOException from the reader reaches
        // the caller.
        return JsonCodec.read(jsonReader);
    }

    /**
     * Report results are accepted and ignored.
     */
    @Override
    public final void onReport(final ReportResult result) {
    }

    @Override
    public final Object dispatch(final Object o) {
        // The argument is cast to IConstraintHost, so any other type throws ClassCastException.
        return ConstraintManager.a(this.kind, ((IConstraintHost)o));
    }

    @Override
    public final void persist(final Serializable serializable) {
        // The serializable argument is unused; each call only triggers a refresh on the
        // LocationController singleton.
        LocationController.getInstance().refresh();
    }

    @Override
    public final k_2 then(final Object o) {
        // Ignores its argument and always returns m_2.G(null).
        return m_2.G(null);
    }
}
