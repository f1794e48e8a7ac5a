/*
 * Checks a username and code against a remote service by posting XML requests and parsing the XML
 * replies into LicenseItem, PricingPlan, ProductInfo and Subscription objects, and reports
 * accumulated usage back to that service. setLicense must store the credentials, either on a valid
 * reply or within the grace period after a server error, before getPrice and refreshLicense will
 * do any work. The static instance field holds the active validator: success publishes this object
 * with bufferSize set to 256, which getLicenseStatus reads, and a failed revalidation replaces it
 * with a fresh object that counts as unlicensed. Timers and failure counts shared across calls
 * live in UsageTracker, guarded by its updateLock and stateLock.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Every request method builds a UrlSigner and HttpApiClient from the three server fields, fills a
 * template, sends it, and parses the reply with the same DOM setup.
 */
class LicenseValidator
{
	/**
	 * getLicenseStatus reads this field, and setLicense and refreshLicense reassign it. A new
	 * object from the constructor starts with bufferSize 4096, so assigning one here reverts the
	 * status to trial.
	 */
	static LicenseValidator instance = new LicenseValidator();
	
	/**
	 * Returns the validator that is current at call time; a caller holding an earlier reference
	 * keeps that object after a reassignment.
	 */
	static LicenseValidator getInstance()
	{
		return instance;
	}
	
	/**
	 * Chooses serverHost, serverPath and soapAction from one of two decoded sets depending on
	 * UserAgent.sendStatistics, and replaces fallbackHost only when UserAgent.verboseLogging is
	 * set. Constructor bodies run after field initializers, so these values replace the defaults
	 * declared below.
	 */
	public LicenseValidator()
	{
		if(UserAgent.sendStatistics)
		{
			serverHost = StringDecoder.decode(new byte[] {});
			serverPath = StringDecoder.decode(new byte[] {});
			soapAction = StringDecoder.decode(new byte[] {});
		}
		else
		{
			serverHost = StringDecoder.decode(new byte[] {});
			serverPath = StringDecoder.decode(new byte[] {});
			soapAction = StringDecoder.decode(new byte[] {});
		}
		
		if(UserAgent.verboseLogging)
		{
			fallbackHost = StringDecoder.decode(new byte[] {});
		}
		
	}
	
	/**
	 * Serves as the license flag: 4096 on construction and 256 once a code is accepted.
	 * getLicenseStatus tests only for 256.
	 */
	private int bufferSize=4096;
	
	private String serverHost = StringDecoder.decode(new byte[] {});
	private String serverPath = StringDecoder.decode(new byte[] {});
	private String soapAction = StringDecoder.decode(new byte[] {});
	private String fallbackHost = StringDecoder.decode(new byte[] {});
	
	/**
	 * 24*60*60*1000 = 86,400,000, which fits in an int before widening to long.
	 */
	private final long oneDayMillis = 24 * 60 * 60 * 1000;
	/**
	 * refreshLicense drops the license only when this count is exceeded and more than a day has
	 * passed since the first failure in the run.
	 */
	private final int maxFailureCount=10;
	/**
	 * The grace window for HTTP 500 replies, measured from the moment lastUpdate is first stamped
	 * by such an error.
	 */
	private final long cacheExpiryMillis = 24 * 60 * 60 * 1000; // 1 day in milliseconds

	/**
	 * Set only when setLicense accepts the code; getPrice and refreshLicense require both this and
	 * licenseCode to be non-null.
	 */
	private String username;
	private String licenseCode;
	
	/**
	 * Returns true when the first license item in the reply has a plan name that isValidResponse
	 * accepts, and then stores the credentials and publishes this object as instance. An
	 * ApiException with status 500 still accepts the code while the server has been failing for no
	 * longer than cacheExpiryMillis. Any other exception leaves the result false.
	 */
	boolean setLicense(String username, String code)
	{
		boolean result=false;
		boolean update=false;
		try
		{
			// A null or empty argument returns false before any request, and lastUpdate is left
			// untouched.
			if (username == null || code == null || username.length() == 0 || code.length() == 0)
			{
				return false;
			}

			// Null when the reply body is empty, in which case isValidResponse returns false.
			List<LicenseItem> planList = this.requestLicenseItems(username, code);
			
			if (planList != null && planList.size() == 0)
			{
			}
			result = isValidResponse(planList);
			
			// Setting bufferSize to 256 and assigning instance is what makes getLicenseStatus
			// report a license.
			if(result)
			{
				this.username = username;
				this.licenseCode = code;
				this.bufferSize = 256;
				LicenseValidator.instance = this;
			}
			// Reached only when the request and the parse both finished, whether the code was
			// valid or not, so a real answer from the server clears the error timer below.
			update=true;
		}
		catch (ApiException e)
		{
			// A -1 in lastUpdate means no error run is pending, so the first 500 stamps the
			// current time. For example, with failures starting at time T, a retry at T+23h is
			// still accepted and one at T+25h is not.
			if(e.getStatusCode()==500)
			{
				boolean shouldUpdate=false;
				UsageTracker.getInstance().updateLock.lock();
				try
				{
					if(UsageTracker.getInstance().lastUpdate==-1)
					{
						UsageTracker.getInstance().lastUpdate = System.currentTimeMillis();
					}
					
					if ((System.currentTimeMillis() - UsageTracker.getInstance().lastUpdate) > cacheExpiryMillis)
					{
						shouldUpdate = true;
					}
				}
				finally
				{
					UsageTracker.getInstance().updateLock.unlock();
				}
				
				if(!shouldUpdate)
				{
					this.username = username;
					this.licenseCode = code;
					this.bufferSize = 256;
					LicenseValidator.instance = this;
					result=true;
				}
			}
		}
		catch (Exception ex)
		{
		}
		
		// Setting lastUpdate back to -1 ends any grace period, so the next 500 starts a new
		// one-day window.
		if(update)
		{
			UsageTracker.getInstance().updateLock.lock();
			try
			{
				UsageTracker.getInstance().lastUpdate = -1;
			}
			finally
			{
				UsageTracker.getInstance().updateLock.unlock();
			}
		}
		return result;
	}
	
	/**
	 * Inspects only the first item: its lower-cased plan name must contain one of three decoded
	 * substrings. A null or empty list, or a null name, gives false.
	 */
	private boolean isValidResponse(List<LicenseItem> planList)
	{
		boolean result=false;
		if(planList!=null && planList.size()>0)
		{
			String planName = planList.get(0).getPlanName();
			if(planName!=null)
			{
				planName = planName.toLowerCase();
				if(planName.indexOf(StringDecoder.decode(new byte[] {}))!=-1
						|| planName.indexOf(StringDecoder.decode(new byte[] {}))!=-1
						|| planName.indexOf(StringDecoder.decode(new byte[] {}))!=-1)
				{
					result=true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Fills a decoded template with the target host, username and code, sends it, and turns each
	 * child node of the reply's root into a LicenseItem through parseLicenseItem. An empty reply
	 * returns null. Any parse or conversion failure is rethrown as ApiException 1006, carrying the
	 * raw reply as its argument.
	 */
	private List<LicenseItem> requestLicenseItems(String username, String code) throws Exception
	{
		UrlSigner urlSigner = new UrlSigner(serverHost, serverPath);
		HttpApiClient client = HttpApiClient.create(urlSigner, soapAction, false);
		String requestXmlTemplate = StringDecoder.decode(new byte[] {});
		String requestXmlNoPIn = new String(requestXmlTemplate).replace(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}),"");
		String postActionXmlTemplate = StringDecoder.decode(new byte[] {});
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		HashMap<String, String> responseHeaders = new HashMap<String, String>();
		
		// The target defaults to fallbackHost and switches to another decoded value when the
		// username starts with a decoded prefix.
		String url = fallbackHost;
		if(username.startsWith(StringDecoder.decode(new byte[] {})))
		{
			url = StringDecoder.decode(new byte[] {});
		}
		// Each value passes through HttpApiClient.toSafeString before it is substituted into the
		// XML text.
		requestXmlNoPIn = requestXmlNoPIn.replace(StringDecoder.decode(new byte[] {}),HttpApiClient.toSafeString(url)).replace(StringDecoder.decode(new byte[] {}), HttpApiClient.toSafeString(username)).replace(StringDecoder.decode(new byte[] {}), HttpApiClient.toSafeString(code));
		// replaceAll treats its first argument as a regular expression, so this pass removes every
		// remaining match of the decoded pattern.
		requestXmlNoPIn = requestXmlNoPIn.replaceAll(StringDecoder.decode(new byte[] {}), "");
		
		String xmlStr = client.sendRequest(requestXmlNoPIn, postActionXmlTemplate, requestHeaders, null, responseHeaders);
		
		if(xmlStr!=null && xmlStr.length()!=0)
		{
			try
			{
				StringReader stringReader = new StringReader(xmlStr);
				InputSource inputSource = new InputSource(stringReader);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// With DOCTYPE declarations disallowed, a reply that declares a DTD fails to parse
				// and ends up in the ApiException below.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(inputSource);
				Element rootElement = document.getDocumentElement();
				List<LicenseItem> planList=new ArrayList<LicenseItem>();
				if (rootElement!=null)
				{
					NodeList childNodes = rootElement.getChildNodes();
					for (int i = 0; i < childNodes.getLength(); i++)
					{
						planList.add(this.parseLicenseItem(childNodes.item(i)));
					}
				}
				return planList;
			}		
			catch (Exception ex)
			{
				String[] args={xmlStr};
				throw new ApiException(1006, args, StringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
			}
		}
		return null;
	}
	
	/**
	 * Returns 1 when the current instance exists and has bufferSize 256, and 0 otherwise,
	 * including when instance is null.
	 */
	static int getLicenseStatus()
	{
		boolean isTrial=true;

		if( instance!=null && instance.bufferSize==256)
		{
			isTrial= false;
		}
		if(isTrial) {
			return 0;
		} else {
			return 1;
		}
	}
	
	/**
	 * Requests the license items again with the stored credentials, fetches the subscriptions for
	 * the first item's plan id, and returns the price of the first subscription. Returns 0.0 when
	 * no subscriptions come back. Throws when no credentials are stored or when the license reply
	 * is null or empty.
	 */
	double getPrice() throws Exception
	{
		double result=0.0;
		if(username!=null && licenseCode!=null)
		{
			try
			{
				List<LicenseItem> planList = this.requestLicenseItems(username, licenseCode);
				if(planList!=null && planList.size()>0)
				{
					List<Subscription> subscriptionList = this.fetchSubscriptions(planList.get(0).getPlanId());
					if(subscriptionList!=null && subscriptionList.size()>0)
					{
						result = subscriptionList.get(0).getPrice();
					}
				}
				else
				{
					throw new Exception(StringDecoder.decode(new byte[] {}));
				}
			}
			catch(Exception ex)
			{
				// Exceptions propagate unchanged; the catch adds no handling.
				throw ex; 
			}
		}
		else
		{
			throw new Exception(StringDecoder.decode(new byte[] {}));
		}
		return result;
	}
	
	
	
	/**
	 * Follows the same request pattern as requestLicenseItems, keyed by the pricing plan id. A
	 * null id skips the substitution, and the regex pass then strips the placeholder. A missing
	 * root gives an empty list and an empty reply gives null.
	 */
	private List<Subscription> fetchSubscriptions(Long pricingPlanId) throws Exception
	{
		UrlSigner urlSigner = new UrlSigner(serverHost, serverPath);
		HttpApiClient client = HttpApiClient.create(urlSigner, soapAction, false);
		String requestXmlTemplate = StringDecoder.decode(new byte[] {});
		String requestXmlNoPIn = new String(requestXmlTemplate).replace(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
		String postActionXmlTemplate = StringDecoder.decode(new byte[] {});
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		HashMap<String, String> responseHeaders = new HashMap<String, String>();
		
		if(pricingPlanId!=null)
		{
			requestXmlNoPIn = requestXmlNoPIn.replace(StringDecoder.decode(new byte[] {}), HttpApiClient.longToString(pricingPlanId));
		}
		
		requestXmlNoPIn = requestXmlNoPIn.replaceAll(StringDecoder.decode(new byte[] {}), "");

		String xmlStr = client.sendRequest(requestXmlNoPIn, postActionXmlTemplate, requestHeaders, null, responseHeaders);
		
		if(xmlStr!=null && xmlStr.length()!=0)
		{
			try
			{
				StringReader stringReader = new StringReader(xmlStr);
				InputSource inputSource = new InputSource(stringReader);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(inputSource);
				Element rootElement = document.getDocumentElement();
				List<Subscription> planList=null;
				if (rootElement!=null)
				{
					// Each child of the root becomes one Subscription.
					planList = this.parseSubscriptions(rootElement);
				}
				else
				{
					planList = new ArrayList<Subscription>();
				}
				return planList;
			}		
			catch (Exception ex)
			{
				String[] args={xmlStr};
				throw new ApiException(1006, args, StringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
			}
		}
		
		return null;
	}
	
	/**
	 * Fetches the product record, with its list of pricing plans, for productId. Returns null when
	 * the reply is empty or has no root element, and wraps parse failures in ApiException 1006.
	 */
	private ProductInfo fetchPricingPlans(Long productId) throws Exception
	{
		UrlSigner urlSigner = new UrlSigner(serverHost, serverPath);
		HttpApiClient client = HttpApiClient.create(urlSigner, soapAction, false);
		String requestXmlTemplate = StringDecoder.decode(new byte[] {});
		String requestXmlNoPIn = new String(requestXmlTemplate).replace(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
		String postActionXmlTemplate = StringDecoder.decode(new byte[] {});
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		HashMap<String, String> responseHeaders = new HashMap<String, String>();
		
		if(productId!=null)
		{
			requestXmlNoPIn = requestXmlNoPIn.replace(StringDecoder.decode(new byte[] {}), HttpApiClient.longToString(productId));
		}
		
		requestXmlNoPIn = requestXmlNoPIn.replaceAll(StringDecoder.decode(new byte[] {}), "");

		String xmlStr = client.sendRequest(requestXmlNoPIn, postActionXmlTemplate, requestHeaders, null, responseHeaders);
		
		if(xmlStr!=null && xmlStr.length()!=0)
		{
			try
			{
				StringReader stringReader = new StringReader(xmlStr);
				InputSource inputSource = new InputSource(stringReader);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(inputSource);
				Element rootElement = document.getDocumentElement();
				ProductInfo productInfo=null;
				if (rootElement!=null)
				{
					productInfo = this.parseProductInfo(rootElement);
				}
				return productInfo;
			}		
			catch (Exception ex)
			{
				String[] args={xmlStr};
				throw new ApiException(1006, args, StringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
			}
		}
		
		return null;
	}
	
	/**
	 * Sends the usage amount held in UsageTracker to the server. It revalidates the stored
	 * credentials, resolves the full pricing plan from the product's plan list, builds one
	 * Subscription per matching period with the amount as its price, and submits them. An amount
	 * that is not submitted is added back with addUsage, failures are counted in
	 * UsageTracker.state, and a round without a counted failure resets that count.
	 */
	void refreshLicense()
	{
		if(this.username!=null && licenseCode!=null)
		{
			double priceAccumulated = UsageTracker.getInstance().takeAccumulated();
			// Zero usage returns before any request, so no timer or counter changes.
			if(priceAccumulated==0.0)
			{
				// no usage to report
				return;
			}
			
			// updateUsageStatus stays true unless the submit succeeds, so the amount is re-added.
			// updateUsage marks a failure to count, and updateCache marks a completed server round
			// that ends the grace window.
			boolean updateUsageStatus=true;
			boolean updateUsage=false;
			boolean updateCache=false;

			try
			{
				List<LicenseItem> planList = this.requestLicenseItems(this.username, licenseCode);
				// A reply that no longer passes validation installs a fresh trial validator and
				// returns at once, before the re-add and counter steps below.
				if(!isValidResponse(planList))
				{
					LicenseValidator.instance = new LicenseValidator();
					return;
				}
				
				// Each link in the chain is checked so that the first item's first plan can be
				// read without a NullPointerException.
				if(planList!=null 
						&& planList.size()>0 
						&& planList.get(0).getPlans()!=null 
						&& planList.get(0).getPlans().size()>0 
						&& planList.get(0).getPlans().get(0).getPricing_plan()!=null)
				{
					PricingPlan pricingPlan = planList.get(0).getPlans().get(0).getPricing_plan();
					ProductInfo productInfo = this.fetchPricingPlans(pricingPlan.getProductId());
					if(productInfo!=null)
					{
						// The plan taken from the license item is replaced by the entry with the
						// same id from the product's list, which supplies the periods. If no id
						// matches, the original plan is kept.
						for (PricingPlan plan : productInfo.getEntries())
						{
							if (plan.getId().longValue() == pricingPlan.getId().longValue())
							{
								pricingPlan = plan;
								break;
							}
						}
					}
					
					List<PricingPeriod> list = new ArrayList<PricingPeriod>();
					for (PricingPeriod pricingPeriod : pricingPlan.getPeriods())
					{
						if (pricingPeriod.getName().equals(StringDecoder.decode(new byte[] {}))) {
							list.add(pricingPeriod);
						}
					}

					// Only a positive amount with at least one matching period is submitted;
					// otherwise updateUsageStatus stays true and the amount is re-added.
					if (list != null && list.size() > 0 && priceAccumulated > 0)
					{
						List<Subscription> subscriptionList = new ArrayList<Subscription>();
						for (PricingPeriod pricingPeriod : list)
						{
							// The period id goes into maxUsers, the license plan id into minUsers
							// and the accumulated amount into price, and trial is set to true.
							Subscription subscription = new Subscription();
							subscription.setMaxUsers(pricingPeriod.getId());
							subscription.setPrice(priceAccumulated);
							subscription.setMinUsers(planList.get(0).getPlanId());
							subscription.setTrial(true);
							subscriptionList.add(subscription);
						}

						try
						{
							// Only a submit that throws nothing clears updateUsageStatus; a failed
							// one keeps the amount and counts as a failure.
							this.submitSubscriptions(planList.get(0).getPlanId(), subscriptionList);
							updateUsageStatus = false;
						}
						catch (Exception ex)
						{
							updateUsage = true;
						}
					}
				}
				// Reached whenever validation and the lookups threw nothing, even if nothing was
				// submitted.
				updateCache = true;
			}
			catch (ApiException e)
			{
				// Uses the same grace rule as setLicense: a 500 counts as a failure only after the
				// server has been failing for more than cacheExpiryMillis, while every other
				// status code counts at once.
				if(e.getStatusCode()==500)
				{
					boolean shouldUpdate=false;
					UsageTracker.getInstance().updateLock.lock();
					try
					{
						if(UsageTracker.getInstance().lastUpdate==-1)
						{
							UsageTracker.getInstance().lastUpdate = System.currentTimeMillis();
						}
						
						if ((System.currentTimeMillis() - UsageTracker.getInstance().lastUpdate) > cacheExpiryMillis)
						{
							shouldUpdate = true;
						}
					}
					finally
					{
						UsageTracker.getInstance().updateLock.unlock();
					}
					
					if(shouldUpdate)
					{
						updateUsage=true;
					}
				}
				else
				{
					updateUsage=true;
				}
			}
			catch (Exception ex)
			{
				updateUsage=true;
			}

			if(updateUsageStatus)
			{
				// usage was not submitted, keep it for the next attempt
				UsageTracker.getInstance().addUsage(priceAccumulated, false);
			}

			// startTime stamps the first failure in a run. For example, with one failure per hour
			// starting at hour 0, state reaches 26 at hour 25, the first point where more than a
			// day has passed and state exceeds 10, so the license is dropped there.
			if(updateUsage)
			{
				UsageTracker.getInstance().stateLock.lock();
				try
				{
					if(UsageTracker.getInstance().startTime==-1)
					{
						UsageTracker.getInstance().startTime = System.currentTimeMillis();
					}
					
					UsageTracker.getInstance().state++;
					if (((System.currentTimeMillis() - UsageTracker.getInstance().startTime) > oneDayMillis) && UsageTracker.getInstance().state > maxFailureCount)
					{
						LicenseValidator.instance = new LicenseValidator();
					}
				}
				finally
				{
					UsageTracker.getInstance().stateLock.unlock();
				}
			}
			else
			{
				// Any round without a counted failure resets the run, so only consecutive failures
				// can drop the license.
				UsageTracker.getInstance().stateLock.lock();
				try
				{
					UsageTracker.getInstance().startTime = -1;
					UsageTracker.getInstance().state = 0;
				}
				finally
				{
					UsageTracker.getInstance().stateLock.unlock();
				}
			}
			
			// Set only after a completed server round, so a 500 inside the grace window leaves
			// lastUpdate running toward expiry.
			if(updateCache)
			{
				UsageTracker.getInstance().updateLock.lock();
				try
				{
					UsageTracker.getInstance().lastUpdate = -1;
				}
				finally
				{
					UsageTracker.getInstance().updateLock.unlock();
				}
			}
		}
		
	}
	
	
	
	/**
	 * Fills a request template with the plan id and posts the XML body from buildSubmitXml. The
	 * reply is not read, so only an exception signals failure to refreshLicense.
	 */
	private void submitSubscriptions( Long planId, List<Subscription> subscriptionList) throws Exception
	{
		UrlSigner urlSigner = new UrlSigner(this.serverHost, serverPath);
		HttpApiClient client = HttpApiClient.create(urlSigner, soapAction, false);	
		String requestXmlTemplate = StringDecoder.decode(new byte[] {});
		String requestXmlNoPIn = new String(requestXmlTemplate).replace(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
		requestXmlNoPIn = requestXmlNoPIn.replaceAll(StringDecoder.decode(new byte[] {}), ""); 

		String requestXmlPostActionTemplate = StringDecoder.decode(new byte[] {});
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		HashMap<String, String> responseHeaders = new HashMap<String, String>();
		
		requestXmlNoPIn = requestXmlNoPIn.replace(StringDecoder.decode(new byte[] {}), HttpApiClient.longToString(planId));
		requestXmlNoPIn = requestXmlNoPIn.replaceAll(StringDecoder.decode(new byte[] {}), "");
		
		client.sendRequest(requestXmlNoPIn, requestXmlPostActionTemplate, requestHeaders, this.buildSubmitXml(subscriptionList), responseHeaders);
	}
	
	/**
	 * Walks the node's children. A plans container yields one SubscriptionPricingPlan per child,
	 * each with an id and a nested pricing plan, and other children set the item's plan id and
	 * plan name. Children matching no expected name are skipped. Numeric text that fails to parse
	 * throws NumberFormatException, which requestLicenseItems wraps in ApiException 1006.
	 */
	private LicenseItem parseLicenseItem(Node node)
	{
		LicenseItem item = new LicenseItem();
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++)
		{
			Node childNode = childNodes.item(i);
			if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				NodeList nodeChildren=childNode.getChildNodes();
				for (int j = 0; j < nodeChildren.getLength(); j++)
				{
					Node planNode=nodeChildren.item(j);
					SubscriptionPricingPlan plan =new SubscriptionPricingPlan();
					// The plan is added before its children are read, so a plan node with no
					// matching children still appears with its fields unset.
					item.getPlans().add(plan);
					NodeList planList=planNode.getChildNodes();
					for(int k=0;k<planList.getLength();k++)
					{
						Node planChild=planList.item(k);
						if(planChild.getNodeName().equals(""))
						{
							plan.setId(Long.parseLong(planChild.getTextContent()));
						}
						else if(planChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
						{
							plan.setPricing_plan(this.parsePricingPlan(planChild));
						}
					}
				}
			}
			else if(childNode.getNodeName().equals(""))
			{
				item.setPlanId(Long.parseLong(childNode.getTextContent()));
			}
			else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				item.setPlanName(childNode.getTextContent());
			}
		}
		return item;
	}
	
	/**
	 * Reads the product's id and name and parses each child of its plan container with
	 * parsePricingPlan into the entries that refreshLicense searches by id.
	 */
	private ProductInfo parseProductInfo(Node node)
	{
		ProductInfo product = new ProductInfo();
		NodeList children=node.getChildNodes();
		for(int i=0;i<children.getLength();i++)
		{
			Node childNode=children.item(i);
			
			if(childNode.getNodeName().equals(""))
			{
				product.setId(Long.parseLong(childNode.getTextContent()));
			}
			else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				product.setName(childNode.getTextContent());
			}
			else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				NodeList planList=childNode.getChildNodes();
				for(int j=0;j<planList.getLength();j++)
				{
					Node planNode=planList.item(j);
					product.getEntries().add(this.parsePricingPlan(planNode));
				}
			}
		}
		return product;
	}
	
	/**
	 * Reads the plan's id, name and product id, and builds one PricingPeriod, with an id and a
	 * name, per child of the periods container. Each period is added before it is filled.
	 */
	private PricingPlan parsePricingPlan(Node node)
	{
		PricingPlan item = new PricingPlan();
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++)
		{
			Node childNode = childNodes.item(i);
			if(childNode.getNodeName().equals(""))
			{
				item.setId(Long.valueOf(Long.parseLong(childNode.getTextContent())));
			}
			else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				item.setName(childNode.getTextContent());
			}
			else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				item.setProductId(Long.parseLong(childNode.getTextContent()));
			}
			else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
			{
				NodeList nodeChildren=childNode.getChildNodes();
				for(int j=0;j<nodeChildren.getLength();j++)
				{
					Node pricingPeriodNode=nodeChildren.item(j);
					PricingPeriod pricingPeriod=new PricingPeriod();
					item.getPeriods().add(pricingPeriod);
					NodeList pricingPeriodChildren=pricingPeriodNode.getChildNodes();
					for(int k=0;k<pricingPeriodChildren.getLength();k++)
					{
						Node periodChildNode=pricingPeriodChildren.item(k);
						if(periodChildNode.getNodeName().equals(""))
						{
							pricingPeriod.setId(Long.parseLong(periodChildNode.getTextContent()));
						}
						else if(periodChildNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
						{
							pricingPeriod.setName(periodChildNode.getTextContent());
						}
					}
				}
			}
			
		}
		return item;
	}
	
	/**
	 * Every child of the given node becomes a Subscription, even one with no matching fields. The
	 * trial flag uses Boolean.parseBoolean, which gives false for any text other than "true",
	 * ignoring case.
	 */
	private List<Subscription> parseSubscriptions(Node node)
	{
		List<Subscription> subscriptionList = new ArrayList<Subscription>();
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++)
		{
			Node childNode = childNodes.item(i);
			
			Subscription subscription = new Subscription();
			subscriptionList.add(subscription);
			
			NodeList nodeChildren=childNode.getChildNodes();
			for(int j=0;j<nodeChildren.getLength();j++)
			{
				Node nodeChild=nodeChildren.item(j);
				if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setMinUsers(Long.parseLong(nodeChild.getTextContent()));
				}
				else if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setMaxUsers(Long.parseLong(nodeChild.getTextContent()));
				}
				else if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setPrice(Double.parseDouble(nodeChild.getTextContent()));
				}
				else if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setDescription(nodeChild.getTextContent());
				}
				else if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setPeriodName(nodeChild.getTextContent());
				}
				else if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setCurrencyCode(nodeChild.getTextContent());
				}
				else if(nodeChild.getNodeName().equals(StringDecoder.decode(new byte[] {})))
				{
					subscription.setTrial(Boolean.parseBoolean(nodeChild.getTextContent()));
				}
			}
		}
		return subscriptionList;
	}
	
	/**
	 * Writes the opening fragments, then for each subscription a wrapper holding trial, max users,
	 * price and min users, plus description, period name and currency only when they are non-null.
	 * A null price writes a decoded default value. Closing fragments follow each entry and the
	 * whole list.
	 */
	private String buildSubmitXml(List<Subscription> subscriptionList)
	{
		StringBuilder builder=new StringBuilder();
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringDecoder.decode(new byte[] {}));
		for(Subscription subscription : subscriptionList)
		{
			builder.append(StringDecoder.decode(new byte[] {}));
			if(subscription.getDescription()!=null)
			{
				builder.append(StringDecoder.decode(new byte[] {}) + subscription.getDescription() + StringDecoder.decode(new byte[] {}));
			}
			builder.append(StringDecoder.decode(new byte[] {}) + String.valueOf(subscription.getTrial()) + StringDecoder.decode(new byte[] {}));
			if(subscription.getPeriodName()!=null)
			{
				builder.append(StringDecoder.decode(new byte[] {}) + subscription.getPeriodName() + StringDecoder.decode(new byte[] {}));
			}
			builder.append(StringDecoder.decode(new byte[] {}) + String.valueOf(subscription.getMaxUsers()) + StringDecoder.decode(new byte[] {}));
			builder.append(StringDecoder.decode(new byte[] {}) + (subscription.getPrice()==null ? StringDecoder.decode(new byte[] {}) : String.format(Locale.US, "", subscription.getPrice())) + StringDecoder.decode(new byte[] {}));
			builder.append(StringDecoder.decode(new byte[] {}) + String.valueOf(subscription.getMinUsers()) + StringDecoder.decode(new byte[] {}));
			if(subscription.getCurrencyCode()!=null)
			{
				builder.append(StringDecoder.decode(new byte[] {}) + subscription.getCurrencyCode() + StringDecoder.decode(new byte[] {}));
			}
			builder.append(StringDecoder.decode(new byte[] {}));
			builder.append(StringDecoder.decode(new byte[] {}));
		}
		builder.append(StringDecoder.decode(new byte[] {}));
		
		return builder.toString();
	}
	
}
