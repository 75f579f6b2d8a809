/*
 * Defines the entry points for a Cast connection: a static API descriptor built around
 * CastClientFactory, an immutable options object assembled through its Builder, listener callbacks
 * that do nothing by default, and a result interface. Callers build a CastOptions2 from a device
 * and a listener. They then either give it to the API descriptor, whose factory turns it into a
 * CastServiceClient, or pass it with a Context to createClient to get a CastClientImpl.
 */
package app.cast.parcel;

import android.content.Context;
import android.os.Bundle;

import app.client.ObjectUtils;
import app.client.Preconditions;

import cast.client.CastConstants;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;

import java.util.UUID;

public abstract class CastApi 
{
	/**
	 * Initialized at its declaration, which runs before the static block that builds API from it.
	 */
	public static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER = new CastClientFactory();
	public static final com.google.android.gms.common.api.a_2 API;
	public static final CastMarker CHANNEL_LISTENER;

	/**
	 * Configuration class for Cast.Api.
	 */
	public static final class CastOptions2 implements com.google.android.gms.common.api.a_2.d_2 {

		public final CastDevice device;
		public final CastListener castListener;
		public final int flags;
		public final Bundle extras;
		public final String sessionId;

		/**
		 * Copies the builder's fields and draws a fresh random UUID as sessionId, so each
		 * construction gets its own session id.
		 */
		public CastOptions2(Builder builder, BuilderToken token) {
			this.device = builder.device;
			this.castListener = builder.castListener;
			this.flags = Builder.getFlags(builder);
			this.extras = Builder.getExtras(builder);
			this.sessionId = UUID.randomUUID().toString();
		}

		/**
		 * Compares device, extras (by bundle contents), flags and sessionId, but not castListener.
		 * Because sessionId is random for each instance, two separately built options are
		 * practically never equal; in practice only an instance compared with itself is.
		 */
		@Override
		public boolean equals(final Object object) {
			if(object == this) {
				return true;
			} else if(object instanceof CastOptions2) {
				final CastOptions2 otherCastOptions = (CastOptions2) object;
				return ObjectUtils.objectsEqual(device, otherCastOptions.device) && ObjectUtils.bundlesEqual(extras, otherCastOptions.extras) &&
					flags == otherCastOptions.flags && ObjectUtils.objectsEqual(sessionId, otherCastOptions.sessionId);
			} else {
				return false;
			}
		}

		/**
		 * Hashes the same four fields that equals compares and leaves out castListener, so equal
		 * options always hash alike.
		 */
		@Override
		public int hashCode() {
			return ObjectUtils.hashCodeOf(device, extras, flags, sessionId);
		}

		/**
         * Builder for {@link CastOptions2}.
         */
		public static final class Builder {
			public final CastDevice device;
			public final CastListener castListener;
			public Bundle extras;
			public int flags;

			/**
             * Creates a new builder.
             *
             * @param device the {@link CastDevice} being used; must not be null
             * @param castListener the listener for Cast events; must not be null
             */
			public Builder(final CastDevice device, final CastListener castListener) {
				Preconditions.checkNotNull(device, "CastDevice parameter cannot be null");
				Preconditions.checkNotNull(castListener, "CastListener parameter cannot be null");
				this.device = device;
				this.castListener = castListener;
				// Flags start at zero; build copies whatever value the public field holds at that
				// moment.
				this.flags = 0;
			}

			/**
             * Sets the optional extras.
             *
             * @param extras a {@link Bundle} instance
             * @return this
             */
			public final Builder setExtras(final Bundle extras) {
				this.extras = extras;
				return this;
			}

			/**
             * Creates a {@link CastOptions2} instance using the supplied parameters
             *
             * @return the instance of {@link CastOptions2}.
             */
			public CastOptions2 build() {
				// Each call creates a new options object with its own sessionId, so calling build
				// twice on one builder yields two unequal results.
				return new CastOptions2(this, null);
			}

			/**
			 * Static accessors that the options constructor uses to read the builder's mutable
			 * fields at build time.
			 */
			public static int getFlags(final Builder builder) {
				return builder.flags;
			}

			public static Bundle getExtras(final Builder builder) {
				return builder.extras;
			}
		}
	}

	/**
	 * Callbacks for Cast device events; every method does nothing by default.
	 */
	public static abstract class CastListener {

        public void onVolumeChanged(int volume) {}

        public void onStandbyChanged(int state) {}

        public void onApplicationStatusChanged(ApplicationMetadata metadata) {}

        public void onActiveInputChanged() {}

        public void onApplicationDisconnected(int status) {}

        public void onInputStateChanged() {}

        public void onTextMessageReceived() {}
    }

	/**
     * Callback for text messages received on a namespace.
     */
	public static abstract interface MessageListener {
		public abstract void onMessageReceived(CastDevice device, String namespace, String message);
	}

	public static abstract interface CastResult
	extends com.google.android.gms.common.api.h_2 {
		public abstract String getSessionId();

		public abstract boolean isApplicationStarted();

		public abstract ApplicationMetadata getApplicationMetadata();

		public abstract String getStatusText();
	}

	static {
        // Runs once when the class is first initialized, after the field initializers, building
        // the API descriptor from CLIENT_BUILDER and creating the single shared CHANNEL_LISTENER.
        API = new com.google.android.gms.common.api.a_2("Cast.API", CLIENT_BUILDER, CastConstants.lockA);
        CHANNEL_LISTENER = new CastStubListener();
	}

	/**
	 * Returns a new CastClientImpl on every call; nothing is cached, so each call yields an
	 * independent client for the given options.
	 */
	public static CastChannelApi createClient(final Context context, final CastOptions2 castOptions) {
		return new CastClientImpl(context, castOptions);
	}

	public interface CastMarker {}
}
