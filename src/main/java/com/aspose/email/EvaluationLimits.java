/*
 * Reads a signed XML license, checks it and records the outcome in static state that later status
 * queries read. loadFrom opens the license file, either directly or next to a class's location,
 * and passes the stream through loadStream to validate. Under one lock, validate parses the XML,
 * verifies the signature, rejects listed licensees, matches product names and compares build,
 * issue and expiry dates. A passing instance gets validated set to 1 and is stored in current;
 * isEvaluation and its aliases then read the calling thread's entry in instances, or else current.
 * The licensee list comes from an embedded, separately signed resource and is cached in
 * licenseEntries after its first load.
 */
package com.aspose.email;

import com.aspose.email.internal.common.Convert;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.File;
import com.aspose.email.internal.io.Path;
import com.aspose.email.internal.platform.PlatformHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class EvaluationLimits
{
    /**
     * With a non-empty path, the license file is opened by openLicenseStream and validated through
     * loadStream, and the stream is disposed even when validation throws.
     */
    void loadFrom(String licensePath, String className)
    {
        switch (0)
        {
            case 0:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0)
        {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringExtensions.equals(licensePath, ""))
        {
            Stream stream = openLicenseStream(licensePath, className);
            try
            {
                loadStream(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        else
        {
            // An empty path stores this unvalidated instance as current, so isEvaluation reports 0
            // unless LicenseValidator.getLicenseStatus() returns something other than 0.
            current = this;
        }
        String markerCopy = marker;
    }

    /**
     * Parses ConstantStrings.buildDate; SimpleDateFormat keeps mutable parse state, and in the
     * shown code it is only used inside validate's lock block.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));

    /**
     * Runs every check on limits and returns it with validated set to 1, or returns null early
     * when ConfigDefaults reports a counter above zero; a failed check throws
     * InvalidOperationException. parseLicense fills the caller's instance in place, so a later
     * failed check can leave it partly populated.
     */
    static EvaluationLimits validate(Stream stream, EvaluationLimits limits)
    {
        switch (0)
        {
            case 0:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0)
        {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Concurrent calls run reset, parsing and all checks one at a time, which also keeps the
        // two shared SimpleDateFormat instances single-threaded.
        synchronized (lock)
        {
            ConfigDefaults.reset();
            XmlDocument reader = new XmlDocument();
            reader.load(stream);
            // parseLicense verifies the signature before storing any field, so a tampered document
            // throws here and none of the later checks run.
            limits.parseLicense(reader);
            // The licensee list loads lazily on the first validation; loadLicenseEntries throws if
            // the embedded resource is missing or its own signature fails.
            if (licenseEntries.size() == 0)
            {
                loadLicenseEntries();
            }

            // An exact string match of the licensee against any listed entry rejects the license.
            for (int i = 0; i < licenseEntries.size(); i++)
            {
                if (StringExtensions.equals(licenseEntries.get_Item(i), limits.licensee))
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }

            // Reached only after the signature and licensee checks; a positive counter skips the
            // product and date checks and yields null, which loadStream stores in current, so
            // isEvaluation then reports 0.
            if (ConfigDefaults.getCounter() > 0)
            {
                return null;
            }

            // One product name matching any accepted name, ProductInfo.productName among them, is
            // enough; names were already mapped through resolveAlias in parseLicense, so an
            // aliased name matches by its replacement.
            boolean isAppropriateLicense = false;
            for (String product : limits.licensedProducts)
            {
                if (StringExtensions.equals(product, StringDecoder.decode(new byte[]{}))
                    || StringExtensions.equals(product, ProductInfo.productName)
                    || StringExtensions.equals(product, StringDecoder.decode(new byte[]{})))
                {
                    isAppropriateLicense = true;
                    break;
                }
                else if (StringExtensions.equals(product, StringExtensions.concat(new String[]{}))
                         || StringExtensions.equals(product, StringDecoder.decode(new byte[]{}))
                         || StringExtensions.equals(product, StringDecoder.decode(new byte[]{}))
                         || StringExtensions.equals(product, StringDecoder.decode(new byte[]{}))
                         || StringExtensions.equals(product, StringDecoder.decode(new byte[]{})))
                {
                    isAppropriateLicense = true;
                    break;
                }
            }

            if (!isAppropriateLicense)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            DateTime logDate;
            try
            {
                // The build date must parse; a parse failure rejects the license instead of
                // skipping the check.
                java.util.Date date = dateFormat.parse(ConstantStrings.buildDate);
                logDate = DateTime.fromJava(date);
            }
            catch (ParseException pe)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            // A license issued before the build date is refused: an issue date one day earlier
            // than the build date makes logDate greater and throws, with both dates formatted in
            // the invariant culture. A missing issue date becomes DateTime.MaxValue, so this check
            // passes for it.
            if (DateTime.op_GreaterThan(logDate, limits.issueDate))
                throw new InvalidOperationException(StringExtensions.format(StringExtensions.concat(new String[]{}),
                        new Object[]{limits.issueDate.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture()),
                                logDate.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture())}));

            // Compared with the current local time; a missing or unparseable expiry date becomes
            // DateTime.MaxValue and never triggers this.
            if (DateTime.op_GreaterThan(DateTime.getNow(), limits.expiryDate))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            // Set only after every check passed; with validated at 1, isEvaluation reports
            // licensed whatever LicenseValidator returns.
            limits.validated = 1;
            String markerCopy = marker;
            return limits;
        }
    }

    /**
     * Replaces current with this instance on success or with null on validate's early counter
     * exit; when validate throws, the assignment never happens and current keeps its previous
     * value.
     */
    final void loadStream(Stream licenseStream)
    {
        if (licenseStream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        current = validate(licenseStream, this);
    }

    /**
     * Returns 1 when licensed and 0 otherwise, with the calling thread's entry in instances taking
     * precedence over current. Cases: no instance gives 0; validated 0 gives 0 only when
     * LicenseValidator.getLicenseStatus() is 0, else 1; validated 1 gives 1.
     */
    static int isEvaluation()
    {
        switch (0)
        {
            case 0:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0)
        {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        EvaluationLimits instance = current;
        int threadId = ThreadHelper.getCurrentThreadId();
        // instances is shared across threads, so containsKey and get_Item run under its monitor as
        // one step.
        synchronized (instances)
        {
            if (instances.containsKey(threadId))
            {
                instance = instances.get_Item(threadId);
            }
        }
        // licenseStatus is 1 in the unlicensed case and is inverted on return.
        int licenseStatus = instance == null ||
                (instance.validated == 0 && LicenseValidator.getLicenseStatus() == 0) ? 1 : 0;
        String markerCopy = marker;
        return licenseStatus != 0 ? 0 : 1;
    }

    // the same state as isEvaluation(): 0 while the library runs unlicensed
    static int getLicenseState()
    {
        return isEvaluation();
    }

    /**
     * Another name for isEvaluation with the same 0 or 1 result.
     */
    static int getLicenseStatus()
    {
        return isEvaluation();
    }

    /**
     * Same lookup and result as isEvaluation: per-thread instance first, then current.
     */
    static int isEvaluationRestricted()
    {
        switch (0)
        {
            case 0:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0)
        {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        EvaluationLimits instance = current;
        int threadId = ThreadHelper.getCurrentThreadId();
        synchronized (instances)
        {
            if (instances.containsKey(threadId))
            {
                instance = instances.get_Item(threadId);
            }
        }
        int licenseStatus = instance == null ||
                (instance.validated == 0 && LicenseValidator.getLicenseStatus() == 0) ? 1 : 0;
        String markerCopy = marker;
        return licenseStatus != 0 ? 0 : 1;
    }

    /**
     * Fills this instance's fields from the document; getChildNode searches all descendants by tag
     * name and takes the first in document order, so a nested element with the same name can be
     * picked up.
     */
    final void parseLicense(XmlDocument reader)
    {
        XmlElement license = reader.getDocumentElement();
        XmlElement root = getChildNode(license, StringDecoder.decode(new byte[]{}));

        // The signature covers the data element's outer XML, so it is checked before any of its
        // values are stored.
        verifySignature(root, getChildNode(license, StringDecoder.decode(new byte[]{})));
        XmlNodeList prodNode = getChildNode(root, StringDecoder.decode(new byte[]{}))
                .getElementsByTagName(StringDecoder.decode(new byte[]{}));
        // Sized to the matched nodes, so a license without product elements yields an empty array
        // and validate then throws for lack of a match.
        licensedProducts = new String[prodNode.getCount()];
        for (int i = 0; i < prodNode.getCount(); i++)
        {
            String value = prodNode.item(i).getInnerText();
            licensedProducts[i] = resolveAlias(value);
        }

        // Exactly two type strings are accepted, mapped to licenseType 0 and 1; any other value
        // throws.
        String typeStr = getStringValue(root, StringDecoder.decode(new byte[]{}));
        if (StringExtensions.equals(typeStr, StringDecoder.decode(new byte[]{})))
        {
            licenseType = 0;
        }
        else if (StringExtensions.equals(typeStr, StringDecoder.decode(new byte[]{})))
        {
            licenseType = 1;
        }
        else
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        licensee = getStringValue(root, StringDecoder.decode(new byte[]{}));

        // CloneTo copies each parsed value into the existing issueDate and expiryDate objects
        // instead of replacing the references.
        getDateValue(root, StringDecoder.decode(new byte[]{})).CloneTo(issueDate);
        getDateValue(root, StringDecoder.decode(new byte[]{})).CloneTo(expiryDate);
    }

    /**
     * Linear scan of nameAliases; the first pair whose first value equals key wins, and an
     * unmatched key is returned unchanged.
     */
    private static String resolveAlias(String key)
    {
        for (int i = 0; i < nameAliases.length; i++)
        {
            if (StringExtensions.equals(key, nameAliases[i].first))
            {
                return nameAliases[i].second;
            }
        }
        return key;
    }

    /**
     * Checks signatureNode's base64 text as a signature over the UTF-8 bytes of licenseNode's
     * outer XML, using a public key built from a fixed modulus and exponent. A null node is
     * replaced by an empty string instead of raising NullPointerException.
     */
    private static void verifySignature(XmlNode licenseNode, XmlNode signatureNode)
    {
        switch (0)
        {
            case 0:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1:
            {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0)
        {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        String licenseXml = (licenseNode != null) ? licenseNode.getOuterXml() : "";
        // These bytes must equal the signed serialization exactly; any change in the outer XML as
        // serialized, even whitespace, alters them.
        byte[] licenseBytes = Encoding.getUTF8().getBytes(licenseXml);
        String signature = (signatureNode != null) ? signatureNode.getInnerText() : "";
        // Decoded outside the try block, so an exception from malformed base64 is not wrapped by
        // the handlers below.
        byte[] signatureBytes = Convert.fromBase64String(signature);

        String modulus = StringDecoder.decode(new byte[]{});
        String exponent = StringDecoder.decode(new byte[]{});

        try
        {
            Signature sig = Signature.getInstance(StringDecoder.decode(new byte[]{}));

            sig.initVerify(PlatformHelper.createPublicKey(modulus, exponent));
            sig.update(licenseBytes);
            boolean valid = sig.verify(signatureBytes);

            if (!valid)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
        catch (InvalidOperationException ex)
        {
            // Rethrown unchanged so the mismatch message is not wrapped a second time by the
            // general handler.
            throw ex;
        }
        catch (Exception e)
        {
            // Other failures, such as an unknown algorithm name, bad key data or a signature
            // exception, are wrapped with their message appended.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}) +
                                                e.getMessage());
        }
        String markerCopy = marker;
    }

    /**
     * Tries three locations in order and opens the first existing file: the path as given, the
     * path joined to the directory holding License, and the path joined to className's location,
     * resolved from the name alone when the class cannot be loaded. If none exists,
     * FileNotFoundException names the original path.
     */
    private static Stream openLicenseStream(String path, String className)
    {
        String decoded = path;
        if (File.exists(decoded))
        {
            return File.openRead(decoded);
        }

        String foo = decodeForClass(path, License.class);
        if (File.exists(foo))
        {
            return File.openRead(foo);
        }

        try
        {
            Class<?> cls = Class.forName(className);
            foo = decodeForClass(path, cls);
        }
        catch (ClassNotFoundException cnfe)
        {
            foo = decodeForName(path, className);
        }

        if (File.exists(foo))
        {
            return File.openRead(foo);
        }

        throw new FileNotFoundException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{path}));
    }

    static String decodeForClass(String fileName, Class<?> type)
    {
        return Path.combine(PlatformHelper.getLocationOfClass(type), fileName);
    }

    static String decodeForName(String fileName, String className)
    {
        return Path.combine(PlatformHelper.getLocationOfClassName(className), fileName);
    }

    /**
     * Fills licenseEntries from an embedded XML resource whose data element must pass the same
     * signature check as a license; a failure throws before the list is touched, leaving it empty
     * so the next validation tries again.
     */
    static void loadLicenseEntries()
    {
        InputStream src = License.class.getResourceAsStream(ResourceLocator.getResourcePath());
        if (src == null)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        Stream license = Stream.fromJava(src);
        try
        {
            XmlDocument reader = new XmlDocument();
            reader.load(license);

            XmlElement doc = reader.getDocumentElement();
            XmlElement info = getChildNode(doc, StringDecoder.decode(new byte[]{}));
            XmlElement sign = getChildNode(doc, StringDecoder.decode(new byte[]{}));

            verifySignature(info, sign);

            // The outer size test skips the lock once the list is filled, and the repeated test
            // under entriesLock keeps two callers from adding the entries twice.
            if (licenseEntries.size() == 0)
            {
                synchronized (entriesLock)
                {
                    if (licenseEntries.size() == 0)
                    {
                        XmlNodeList entries = info.getElementsByTagName("");
                        for (int i = 0; i < entries.getCount(); i++)
                        {
                            licenseEntries.addItem(entries.item(i).getInnerText());
                        }
                    }
                }
            }
        }
        finally
        {
            // Closes the resource even when parsing or verification throws.
            license.close();
        }
    }

    /**
     * Inner text of the first descendant with the given tag, or an empty string when none exists.
     */
    private static String getStringValue(XmlElement parent, String name)
    {
        XmlElement child = getChildNode(parent, name);
        return (child != null) ? child.getInnerText() : "";
    }

    /**
     * Used by getDateValue for both issue and expiry dates, reached in the shown code only through
     * validate's lock.
     */
    private static final SimpleDateFormat expiryDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));

    /**
     * Missing and unparseable dates both become a clone of DateTime.MaxValue, which makes the
     * issue-date check pass and keeps the expiry check from firing.
     */
    private static DateTime getDateValue(XmlElement parent, String name)
    {
        String dateStr = getStringValue(parent, name);
        if (!StringExtensions.equals(dateStr, ""))
        {
            try
            {
                java.util.Date date = expiryDateFormat.parse(dateStr);
                return DateTime.fromJava(date);
            }
            catch (ParseException e)
            {
                return DateTime.MaxValue.Clone();
            }
        }
        else
        {
            return DateTime.MaxValue.Clone();
        }
    }

    /**
     * Searches all descendants, not only direct children, and returns the first match in document
     * order, or null when there is none.
     */
    private static XmlElement getChildNode(XmlElement parent, String name)
    {
        XmlNodeList nodes = parent.getElementsByTagName(name);
        return nodes.getCount() > 0 ? (XmlElement) nodes.item(0) : null;
    }

    /**
     * Guards the whole of validate, including both static SimpleDateFormat instances.
     */
    private static final Object lock = new Object();
    /**
     * Product names from the license after alias mapping; null until parseLicense runs.
     */
    private String[] licensedProducts;
    /**
     * 0 or 1 according to the license type string; parseLicense throws for any other value.
     */
    private int licenseType;
    private String licensee;
    private DateTime issueDate = new DateTime();
    private DateTime expiryDate = new DateTime();
    /**
     * 1 once validate has passed every check, 0 otherwise; read by isEvaluation and
     * isEvaluationRestricted.
     */
    private int validated = 0;
    /**
     * Per-thread entries keyed by ThreadHelper thread id; an entry here wins over current in
     * isEvaluation and isEvaluationRestricted.
     */
    private static final Dictionary<Integer, EvaluationLimits> instances =
            new Dictionary<Integer, EvaluationLimits>();
    /**
     * Result of the last loadFrom or loadStream for the whole process; null means no license,
     * which isEvaluation reports as 0.
     */
    private static EvaluationLimits current;
    /**
     * Licensees that validate refuses, filled once by loadLicenseEntries.
     */
    private static final List<String> licenseEntries = new List<String>();
    private static final Object entriesLock = new Object();
    /**
     * Declared before nameAliases because static fields initialize in textual order; moved below
     * it, the alias pairs would read keyPrefix while it is still null.
     */
    private static final String keyPrefix = StringDecoder.decode(new byte[]{});

    /**
     * Pairs of a name found in a license and the name it is replaced with, searched by
     * resolveAlias in array order.
     */
    private static final StringPair[] nameAliases = new StringPair[]
    {
        new StringPair(StringExtensions.concat(new String[]{EvaluationLimits.keyPrefix, StringDecoder.decode(new byte[]{})}),
                StringExtensions.concat(new String[]{})),
        new StringPair(StringExtensions.concat(new String[]{}),
                StringExtensions.concat(new String[]{})),
        new StringPair(StringExtensions.concat(new String[]{}),
                StringExtensions.concat(new String[]{EvaluationLimits.keyPrefix, StringDecoder.decode(new byte[]{})})),
        new StringPair(StringExtensions.concat(new String[]{}),
                StringExtensions.concat(new String[]{})),
        new StringPair(StringExtensions.concat(new String[]{}),
                StringExtensions.concat(new String[]{}))
    };
}
