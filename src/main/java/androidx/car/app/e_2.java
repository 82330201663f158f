/*
 * One class stands in for many small callbacks, and the int p, fixed at construction, picks which
 * branch each interface method runs. The same p value means different things in different methods,
 * so an instance is only meaningful for the method its code was chosen for. apply works on SQLite
 * databases, cursors and timeout errors for EventStore. parse reads JSON objects into file,
 * library, thread and image records. dispatch and create forward to host and registrar helpers,
 * and onSuccess pushes locations into LocationTracker. Some branches build new e_2 instances with
 * other codes (10, 29) to handle nested rows or array elements.
 */
package androidx.car.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Base64;
import android.util.JsonReader;

import androidx.appcompat.widget.n4_2;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.NavigationManager;
import androidx.recyclerview.widget.o0_2;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import builder.GenericBuilder;

import components.ComponentFactory;
import components.InstanceFactory;
import components.LazyValue;

import deferred.DeferredHandler;
import deferred.ProviderHandle;

import eventstore.EventStore;
import eventstore.StoreFunction;

import executors.DefaultExecutor;

import json.JsonParsing;
import json.ObjectParser;

import location.LocationTracker;

import locationevent.EventTime;
import locationevent.LocationEvent;

import locking.LockException;

import model.FileEntry;
import model.TextCharset;
import model.ThreadBuilder;

import platform.FailureListener;
import platform.LibraryVersion;
import platform.UserAgentPublisher;
import platform.VersionRegistrar;

import priority.PriorityMapping;

import registrars.RegistrarProcessor;

import support.ValueBuilder;

import tasks.SuccessListener;

import transport.Encoding;
import transport.Transformer;

import transportcontext.TransportContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// Shared callback implementation; p selects the behaviour of each method.
public final class e_2 implements HostCall, Transformer, StoreFunction, RegistrarProcessor, FailureListener,
        InstanceFactory, DeferredHandler, ObjectParser, SuccessListener, ComponentFactory {
    /**
     * Branch selector read by every switch below; each method has its own numbering, and a value
     * it does not list falls into that method's default branch.
     */
    public final int p;

    public e_2(int i) {
        p = i;
    }

    @Override
    public List process(ComponentRegistrar registrar) {
        // Ignores p and returns the registrar's component list exactly as the registrar gives it.
        return registrar.getComponents();
    }

    @Override
    public Object apply(Object o) {
        // Codes 6 to 13 are handled explicitly; any other value, including those used by other
        // methods, runs the default blob-joining branch.
        switch (p) {
            case 6:
                {
                    SQLiteDatabase database = (SQLiteDatabase) o;
                    Encoding encoding = EventStore.ENCODING;
                    // DISTINCT with the join on context_id lists each transport context that has
                    // at least one event only once, however many events it has. The query has no
                    // placeholders, so the argument array is empty, and the cursor is turned into
                    // a list by the code-10 branch.
                    return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new e_2(10));
                }
            case 7:
                {
                    Throwable e = (Throwable) o;
                    Encoding encoding = EventStore.ENCODING;
                    // Wraps the timeout as a LockException with the original cause kept; this
                    // branch never returns a value.
                    throw new LockException("Timed out while trying to open db.", e);
                }
            case 8:
                {
                    Cursor cursor = (Cursor) o;
                    Encoding encoding = EventStore.ENCODING;
                    // Reads column 0 of the first row; an empty result gives 0L, where case 11
                    // gives null.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                }
            case 9:
                {
                    Throwable e = (Throwable) o;
                    Encoding encoding = EventStore.ENCODING;
                    // Same translation as case 7, but with the message for a lock wait rather than
                    // opening the database.
                    throw new LockException("Timed out while trying to acquire the lock.", e);
                }
            case 10:
                {
                    Cursor cursor = (Cursor) o;
                    Encoding encoding = EventStore.ENCODING;
                    ArrayList list = new ArrayList<>();
                    // Column indexes follow the SELECT order of the case 6 query; column 0 (_id)
                    // is read by nothing here. Each row becomes one TransportContext, in cursor
                    // order.
                    while (cursor.moveToNext()) {
                        GenericBuilder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // A NULL extras column stays null; otherwise the text is Base64-decoded
                        // with flag 0, the default mode.
                        builder.first = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.build());
                    }
                    return list;
                }
            case 11:
                {
                    Cursor cursor = (Cursor) o;
                    Encoding encoding = EventStore.ENCODING;
                    // Returns null, not 0, when the cursor has no row, so callers can tell "no
                    // row" from a stored zero.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
                }
            case 12:
                {
                    Cursor cursor = (Cursor) o;
                    Encoding encoding = EventStore.ENCODING;
                    // Uses the row count only and leaves the cursor position unchanged.
                    return cursor.getCount() > 0;
                }
            case 13:
                // Advances once and reports whether a row existed.
                return ((Cursor) o).moveToNext();
            default:
                {
                    Cursor cursor = (Cursor) o;
                    Encoding encoding = EventStore.ENCODING;
                    // Two passes: the first gathers every blob in column 0 and sums their lengths,
                    // the second copies them in row order into one array of exactly that size.
                    // With blobs of 3 and 5 bytes the result is 8 bytes, the second blob starting
                    // at offset 3; no rows gives an empty array.
                    ArrayList list = new ArrayList<>();
                    int total = 0;
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        list.add(blob);
                        total += blob.length;
                    }
                    byte[] result = new byte[total];
                    int offset = 0;
                    for (int index = 0; index < list.size(); index++) {
                        byte[] part = (byte[]) list.get(index);
                        System.arraycopy(part, 0, result, offset, part.length);
                        offset += part.length;
                    }
                    return result;
                }
        }
    }

    @Override
    public void onFailure(Exception e) {}

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Codes 22 to 28 are listed; every other value, including the 29 used for frames, goes to
        // JsonParsing.parseElement.
        switch (p) {
            case 22:
                return JsonParsing.parseObject(reader);
            case 23:
                {
                    o0_2 encoder = JsonParsing.ENCODER;
                    reader.beginObject();
                    String filename = null;
                    byte[] contents = null;
                    // Fields may come in any order; unknown keys are skipped and a repeated key
                    // overwrites the earlier value.
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (!name.equals("filename")) {
                            if (!name.equals("contents")) {
                                reader.skipValue();
                                continue;
                            }
                            // Flag 2 is Base64 NO_WRAP decoding.
                            contents = Base64.decode(reader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            continue;
                        }
                        filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                    reader.endObject();
                    String missing;
                    // Collects every absent field before failing, so with both absent the message
                    // reads "Missing required properties: filename contents".
                    if (filename == null) {
                        missing = " filename";
                    } else {
                        missing = "";
                    }
                    if (contents == null) {
                        missing = missing.concat(" contents");
                    }
                    if (!missing.isEmpty()) {
                        throw new IllegalStateException("Missing required properties:".concat(missing));
                    }
                    return new FileEntry(filename, contents);
                }
            case 24:
                return JsonParsing.parseEntry(reader);
            case 25:
                return JsonParsing.parseEntry(reader);
            case 26:
                {
                    o0_2 encoder = JsonParsing.ENCODER;
                    // Fields first, second and third of this builder receive libraryName, arch and
                    // buildId; keys may appear in any order and unknown ones are skipped.
                    GenericBuilder builder = new GenericBuilder(29);
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        switch (name) {
                            case "libraryName":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null libraryName");
                                    }
                                    builder.first = value;
                                    continue;
                                }
                            case "arch":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null arch");
                                    }
                                    builder.second = value;
                                    continue;
                                }
                            case "buildId":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null buildId");
                                    }
                                    builder.third = value;
                                    continue;
                                }
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    reader.endObject();
                    return builder.buildLibraryInfo();
                }
            case 27:
                {
                    o0_2 encoder = JsonParsing.ENCODER;
                    ThreadBuilder threadBuilder = new ThreadBuilder();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        switch (name) {
                            case "frames":
                                // The frames array is read element by element through a new
                                // e_2(29), whose parse falls into the default branch and so calls
                                // JsonParsing.parseElement for each frame.
                                threadBuilder.frames = JsonParsing.parseArray(reader, new e_2(29));
                                continue;
                            case "name":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null name");
                                    }
                                    threadBuilder.name = value;
                                    continue;
                                }
                            case "importance":
                                // Importance is read as a JSON int, so a non-integer value makes
                                // JsonReader throw.
                                threadBuilder.importance = reader.nextInt();
                                continue;
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    reader.endObject();
                    return threadBuilder.build();
                }
            case 28:
                {
                    o0_2 encoder = JsonParsing.ENCODER;
                    ValueBuilder imageBuilder = new ValueBuilder(20);
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        switch (name) {
                            case "name":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null name");
                                    }
                                    imageBuilder.name = value;
                                    continue;
                                }
                            case "size":
                                imageBuilder.size = reader.nextLong();
                                continue;
                            case "uuid":
                                {
                                    // The uuid arrives Base64 text (NO_WRAP) and is decoded to
                                    // bytes, then turned into a String with TextCharset.CHARSET.
                                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                                    imageBuilder.uuid = new String(bytes, TextCharset.CHARSET);
                                    continue;
                                }
                            case "baseAddress":
                                imageBuilder.baseAddress = reader.nextLong();
                                continue;
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    reader.endObject();
                    return imageBuilder.build();
                }
            default:
                return JsonParsing.parseElement(reader);
        }
    }

    /**
     * Provider handles are accepted and ignored.
     */
    @Override
    public void handle(ProviderHandle provider) {}

    @Override
    public Object dispatch(Object o) {
        // Codes 0, 1 and 2 are explicit; every other value uses NavigationManager.c, and the
        // argument is cast to the host type of the chosen branch.
        switch (p) {
            case 0:
                return AppManager.c((IAppHost) o);
            case 1:
                return CarContext.f((ICarHost) o);
            case 2:
                return NavigationManager.d((INavigationHost) o);
            default:
                return NavigationManager.c((INavigationHost) o);
        }
    }

    @Override
    public Object create(n4_2 container) {
        // Codes 0 to 8 are explicit; any other value builds through FirebaseSessionsRegistrar.a.
        switch (p) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Cases 1 to 3 read three separate lazy executor holders (a, c, b) from
                // ExecutorsRegistrar and cast the value to ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                {
                    LazyValue lazyExecutor = ExecutorsRegistrar.a;
                    return DefaultExecutor.INSTANCE;
                }
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return FirebasePerfRegistrar.a(container);
            case 8:
                {
                    // Gathers the container's set of LibraryVersion components for the publisher.
                    Set set = container.h(LibraryVersion.class);
                    VersionRegistrar registrar = VersionRegistrar.instance;
                    // Double-checked setup of the shared VersionRegistrar: the unlocked check
                    // skips locking once it exists, and the recheck under the class lock lets only
                    // one thread create and store it.
                    if (registrar == null) {
                        synchronized (VersionRegistrar.class) {
                            registrar = VersionRegistrar.instance;
                            if (registrar == null) {
                                registrar = new VersionRegistrar(0);
                                VersionRegistrar.instance = registrar;
                            }
                        }
                    }
                    return new UserAgentPublisher(set, registrar);
                }
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Every p takes the same path: a null location is dropped, and any other location is
        // stamped with a new EventTime and passed to the LocationTracker instance.
        switch (p) {
            case 0:
                {
                    Location location = (Location) o;
                    if (location != null) {
                        LocationTracker.getInstance().update(new LocationEvent(location, new EventTime()));
                    }
                    return;
                }
            default:
                {
                    Location location = (Location) o;
                    if (location != null) {
                        LocationTracker.getInstance().update(new LocationEvent(location, new EventTime()));
                    }
                    return;
                }
        }
    }
}
