/*
 * Static helpers that run a byte array through a BinaryTransform or BinaryEncoder and return the
 * resulting bytes. Each call builds its own transformer or encoder, so calls share no state. The
 * transform helpers wrap their input in a ByteSource, and the encode helpers attach optional
 * certificate credentials before encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.internal.security.CertificateCredentialsAdapter;
import com.aspose.email.internal.transform.BinaryEncoder;
import com.aspose.email.internal.transform.BinaryTransform;
import com.aspose.email.internal.transform.ByteSource;
import com.aspose.email.internal.transform.CredentialProvider;
import com.aspose.email.internal.transform.TransformOptions;

class BinaryTransformUtil
{
	public static BinaryTransform createReader(byte[] bytes, boolean flush)
	{
		ByteSource byteSource = new ByteSource(bytes);
		return new BinaryTransform(byteSource, flush);
	}

	public static byte[] applyTransform(byte[] buffer, TransformOptions transformOptions, boolean flush)
	{
		BinaryTransform binaryTransform = createReader(buffer, flush);
		// Options are set after the reader is built and before transform() runs, so they apply to
		// the run whose bytes are returned.
		binaryTransform.setOptions(transformOptions);
		
		return binaryTransform.transform();
	}

	public static byte[] readWithSource(byte[] buffer, ByteSource byteSource)
	{
		// A null byteSource selects the no-argument BinaryTransform; otherwise the source is
		// wrapped with flush on. Flush is then set true either way before the output is read.
		BinaryTransform transform = byteSource == null ? new BinaryTransform() : new BinaryTransform(byteSource, true);

		transform.setInput(buffer);
		transform.setFlush(true);

		return transform.getOutput().toArray();
	}

	public static byte[] encodeWithSettings(byte[] buffer, CertificateCredentials crds)
	{
		BinaryEncoder encoder = new BinaryEncoder ();

		encoder.setInput(buffer);
		// A null crds clears the encoder's credentials instead of wrapping null in an adapter.
		if (crds == null)
			encoder.clearCredentials();
		else
			encoder.setCredentials(new CertificateCredentialsAdapter(crds));

		return encoder.build().toArray();
	}

	public static byte[] reencodeWithSettings(byte[] buffer, CertificateCredentials crds)
	{
		ByteSource byteSource = new ByteSource(buffer);
		BinaryEncoder encoder = new BinaryEncoder(byteSource);
		encoder.setCredentialProvider(new CredentialProvider(crds));

		return encoder.encode();
	}

}
