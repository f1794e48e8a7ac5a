package com.aspose.email;

/**
 * <p>Lists literal name of user settings.
 *  Both Autodiscover and Exchange Web Services use this schema.</p>
 */
public final class UserSettingName extends com.aspose.email.system.Enum
{
    /** 
     <p>Specifies setting name for the display name of the user.</p>
    */
    public static final int UserDisplayName = 0;
    
    /** 
     <p>Specifies setting name for the Primer Mail (SMTP) distingushed name  of the user.</p>
    */
    public static final int UserDN = 1;
    
    /** 
     <p>Specifies setting name for the GUID of the user.</p>
    */
    public static final int UserDeploymentId = 2;
    
    /** 
     <p>Specifies setting name for the Exchange server to which the user's mailbox is homed on an internal network.</p>
    */
    public static final int InternalMailboxServer = 3;
    
    /** 
     <p>Specifies setting name for the Exchange RPC Client Access server on an internal network.</p>
    */
    public static final int InternalRpcClientServer = 4;
    
    /** 
     <p>Specifies setting name for the distinguished name that identifies the Exchange server to which the user's mailbox is hosted on an internal network.</p>
    */
    public static final int InternalMailboxServerDN = 5;
    
    /** 
     <p>Specifies setting name for the URL for Exchange Control Panel (ECP) on an internal network.<br>The user is redirected to this URL after they log in with the user name and password that's associated with the mailbox.</p>
    */
    public static final int InternalEcpUrl = 6;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the voice mail portion of the ECP component on an internal network.</p>
    */
    public static final int InternalEcpVoicemailUrl = 7;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the Email subscriptions portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpEmailSubscriptionsUrl = 8;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the text messaging portion of the ECP component on an internal network.</p>
    */
    public static final int InternalEcpTextMessagingUrl = 9;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the delivery reports portion of the ECP component on an internal network.</p>
    */
    public static final int InternalEcpDeliveryReportUrl = 10;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the retention policy tags portion of the ECP component on an internal network.</p>
    */
    public static final int InternalEcpRetentionPolicyTagsUrl = 11;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the publishing portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpPublishingUrl = 12;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the photo portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpPhotoUrl = 13;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the connect portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpConnectUrl = 14;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpTeamMailboxUrl = 15;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox creating portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpTeamMailboxCreatingUrl = 16;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox editing portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpTeamMailboxEditingUrl = 17;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox hiding portion of the ECP component, on an internal network.</p>
    */
    public static final int InternalEcpTeamMailboxHidingUrl = 18;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the end-points to enable end users to install Outlook extensions, on an internal network.</p>
    */
    public static final int InternalEcpExtensionInstallationUrl = 19;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the end-points to enable Exchange Web Services, on an internal network.</p>
    */
    public static final int InternalEwsUrl = 20;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the Exchange Management Web Service endpoints on an internal network.</p>
    */
    public static final int InternalEmwsUrl = 21;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the web-service endpoints to enable Offline Address Book on an internal network.</p>
    */
    public static final int InternalOABUrl = 22;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the web-service endpoints to enable photo uploads to AD on an internal network.</p>
    */
    public static final int InternalPhotosUrl = 23;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the web-service required for Unified Messaging on an internal network.</p>
    */
    public static final int InternalUMUrl = 24;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that uses APIs to access the Default page on an internal network.</p>
    */
    public static final int InternalWebClientUrls = 25;
    
    /** 
     <p>Specifies setting name for the distinguished name of the user's mailbox.</p>
    */
    public static final int MailboxDN = 26;
    
    /** 
     <p>Specifies setting name for the FQDN of the Exchange server that's hosting the public folder.</p>
    */
    public static final int PublicFolderServer = 27;
    
    /** 
     <p>Specifies setting name for the Active Directory server.</p>
    */
    public static final int ActiveDirectoryServer = 28;
    
    /** 
     <p>Specifies setting name for the public server name for external access.</p>
    */
    public static final int ExternalMailboxServer = 29;
    
    /** 
     <p>Specifies setting name for the Boolean value which indicates whether Secure Sockets Layer (SSL) is enabled for the user from external connections.</p>
    */
    public static final int ExternalMailboxServerRequiresSSL = 30;
    
    /** 
     <p>Specifies setting name for the IMAP4 external server authentication methods.</p>
    */
    public static final int ExternalMailboxServerAuthenticationMethods = 31;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used to build the ECP voice mail URL.</p>
    */
    public static final int EcpVoicemailUrlFragment = 32;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP Email subscriptions URL.</p>
    */
    public static final int EcpEmailSubscriptionsUrlFragment = 33;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP text messaging URL.</p>
    */
    public static final int EcpTextMessagingUrlFragment = 34;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP delivery report URL.</p>
    */
    public static final int EcpDeliveryReportUrlFragment = 35;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP retention policy tags URL.</p>
    */
    public static final int EcpRetentionPolicyTagsUrlFragment = 36;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP publishing URL.</p>
    */
    public static final int EcpPublishingUrlFragment = 37;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP photo URL.</p>
    */
    public static final int EcpPhotoUrlFragment = 38;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel URL in order to build the Exchange Control Panel connect URL.</p>
    */
    public static final int EcpConnectUrlFragment = 39;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP team mailbox URL.</p>
    */
    public static final int EcpTeamMailboxUrlFragment = 40;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the ECP team mailbox creation URL.</p>
    */
    public static final int EcpTeamMailboxCreatingUrlFragment = 41;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used to calculate the internal Exchange Control Panel (ECP) URL to build the ECP team mailbox editing URL.</p>
    */
    public static final int EcpTeamMailboxEditingUrlFragment = 42;
    
    /** 
     <p>Specifies setting name for the URL fragment that is used remove the internal Exchange Control Panel (ECP) URL in order to build the Extension installation URL.</p>
    */
    public static final int EcpExtensionInstallationUrlFragment = 43;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpUrl = 44;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the voice mail portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpVoicemailUrl = 45;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the Email subscriptions portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpEmailSubscriptionsUrl = 46;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the text messaging portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpTextMessagingUrl = 47;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the delivery reports portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpDeliveryReportUrl = 48;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the retention policy tags portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpRetentionPolicyTagsUrl = 49;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the publishing portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpPublishingUrl = 50;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the photo portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpPhotoUrl = 51;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the connect portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpConnectUrl = 52;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpTeamMailboxUrl = 53;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox creating portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox editing portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpTeamMailboxEditingUrl = 55;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the team mailbox hiding portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpTeamMailboxHidingUrl = 56;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the extension installation portion of the Exchange Control Panel (ECP) component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEcpExtensionInstallationUrl = 57;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the Exchange Web Services component of the version of Exchange that's running on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEwsUrl = 58;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the Exchange Management Web Service on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEmwsUrl = 59;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the web services to enable offline address book on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalOABUrl = 60;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the web services that are used to enable photo uploads to AD on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalPhotosUrl = 61;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that hosts the web service that is required for Unified Messaging on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalUMUrl = 62;
    
    /** 
     <p>Specifies setting name for the URL for an Exchange server that uses APIs to access the Default page on the user's server.<br>The attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalWebClientUrls = 63;
    
    /** 
     <p>Specifies setting name for the Boolean value that indicates whether cross-organization sharing is enabled.</p>
    */
    public static final int CrossOrganizationSharingEnabled = 64;
    
    /** 
     <p>Specifies setting name for the alternate mailboxes that are associated with this mailbox.</p>
    */
    public static final int AlternateMailboxes = 65;
    
    /** 
     <p>Specifies setting name for the version of Exchange Server that the mailbox is homed on the user's server.</p>
    */
    public static final int CasVersion = 66;
    
    /** 
     <p>Specifies setting name for the versions of the Exchange Web Services schema on the mail server.<br>This determines what features the mail server supports.</p>
    */
    public static final int EwsSupportedSchemas = 67;
    
    /** 
     <p>Specifies setting name for the number of POP3 connections to the internal server that each device in this domain can establish.</p>
    */
    public static final int InternalPop3Connections = 68;
    
    /** 
     <p>Specifies setting name for the number of POP3 connections to the external server that each device in this domain can establish.</p>
    */
    public static final int ExternalPop3Connections = 69;
    
    /** 
     <p>Specifies setting name for the number of IMAP connections to internal server that each device in this domain can establish.</p>
    */
    public static final int InternalImap4Connections = 70;
    
    /** 
     <p>Specifies setting name for the number of IMAP connections to the external server that each device in this domain can establish.</p>
    */
    public static final int ExternalImap4Connections = 71;
    
    /** 
     <p>Specifies setting name for the number of SMTP connections to the internal server that each device in this domain can establish.</p>
    */
    public static final int InternalSmtpConnections = 72;
    
    /** 
     <p>Specifies setting name for the number of SMTP connections to the external server that each device in this domain can establish.</p>
    */
    public static final int ExternalSmtpConnections = 73;
    
    /** 
     <p>Specifies setting name for the Boolean value that indicates whether to initiate OUTLOOK RPC/HTTP connection at MAPI logon time if OUTLOOK is configured to connect over an internal network.</p>
    */
    public static final int InternalServerExclusiveConnect = 74;
    
    /** 
     <p>Specifies setting name for the Exchange Web Services component version for the version of Exchange running on a user's server.<br>This attribute is blank if the user is homed on a server that's running the version of Exchange that the Autodiscover service is designed to return.</p>
    */
    public static final int ExternalEwsVersion = 75;
    
    /** 
     <p>Specifies setting name for the Exchange end-point to access Exchange, on an internal network, the mobile mailbox policy that's associated with the email address that was used in the EmailAddress element of the request.<br>If no policy can be found that's associated with the mailbox, this setting will be blank.</p>
    */
    public static final int MobileMailboxPolicy = 76;
    
    /** 
     <p>Specifies setting name for the name of the sharing location for the user.</p>
    */
    public static final int DocumentSharingLocations = 77;
    
    /** 
     <p>Specifies setting name for the Boolean value that indicates whether the user is hosted in Microsoft Online.</p>
    */
    public static final int UserMSOnline = 78;
    
    /** 
     <p>Specifies setting name for the internal IMAP4 authentication methods that are used to authenticate a client to the user's IMAP4 server.</p>
    */
    public static final int InternalMailboxServerAuthenticationMethods = 79;
    
    /** 
     <p>Specifies setting name for the mailbox version.</p>
    */
    public static final int MailboxVersion = 80;
    
    /** 
     <p>Specifies setting name for the URL for a SharePoint web site.<br>The response can contain the URLs of multiple servers.<br>All URLs correspond to a SharePoint web site for the current domain.<br>Unless a URL corresponds to a web site that is used only by this user, any given SharePoint web site can be used by many users.</p>
    */
    public static final int SPMySiteHostURL = 81;
    
    /** 
     <p>Specifies setting name for the URL that can be used to create team site mailboxes. URL is relative to the SharePoint web site that's specified in SPMySiteHostURL. </p>
    */
    public static final int SiteMailboxCreationURL = 82;
    
    /** 
     <p>Specifies setting name for the Exchange server that supports RPC/HTTP on an internal network.</p>
    */
    public static final int InternalRpcHttpServer = 83;
    
    /** 
     <p>Specifies setting name for the Boolean value that indicates whether RPC/HTTP connectivity to the Exchange server on an internal network requires SSL encryption.</p>
    */
    public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
    
    /** 
     <p>Specifies setting name for the authentication method that is used to authenticate RPC/HTTP connections to the Exchange server on an internal network.</p>
    */
    public static final int InternalRpcHttpAuthenticationMethod = 85;
    
    /** 
     <p>Specifies setting name for the Boolean value that indicates whether to initiate RPC/HTTP connection at MAPI logon time if the server on external network is an Exchange server.</p>
    */
    public static final int ExternalServerExclusiveConnect = 86;
    
    /** 
     <p>Specifies setting name for the URL that is used for Exchange RPC connections.</p>
    */
    public static final int ExchangeRpcUrl = 87;
    
    /** 
     <p>Specifies setting name for the Boolean value that indicates whether to show the Global Address List (GAL) as the default view in Outlook.</p>
    */
    public static final int ShowGalAsDefaultView = 88;
    
    /** 
     <p>Specifies setting name for the SMTP address of the user that's used to send the Autodiscover request.<br>Use this value instead of the user stated value for the email address in requests to the Autodiscover service.</p>
    */
    public static final int AutoDiscoverSMTPAddress = 89;
    
    /** 
     <p>Specifies setting name for the URL for the version of Exchange running on a user's mailbox server, for the Exchange Web Services interoperability component.</p>
    */
    public static final int InteropExternalEwsUrl = 90;
    
    /** 
     <p>Specifies setting name for the Exchange Web Services interoperability component version for the version of Exchange that's running on a user's server.</p>
    */
    public static final int InteropExternalEwsVersion = 91;
    
    /** 
     <p>Specifies setting name for the default public folder, mailbox hierarchy, and information about public folders.</p>
    */
    public static final int PublicFolderInformation = 92;
    
    /** 
     <p>Specifies setting name for the redirect URL for a user's mailbox.<br>In some cases for email addresses that are not homed, a redirect URL is returned for the organization that receives the request instead of a URL for an Exchange server in that organization.<br>This URL should be used to prevent the client from continual redirects.</p>
    */
    public static final int RedirectUrl = 93;
    
    /** 
     <p>Specifies setting name for the Partner EWS URL for 2 versions of Exchange hybrid scenario  </p>
    */
    public static final int EwsPartnerUrl = 94;
    
    /** 
     <p>Specifies setting name for certificate principal name.  </p>
    */
    public static final int CertPrincipalName = 95;
    
    /**  
     <p>Specifies setting name for the grouping information.</p>
    */
    public static final int GroupingInformation = 96;
    
    
    
    
    /** <p>
     * Specify the URL for an ExchangeServer that hosts the end points to access the Outlook Service on the internal network.
    
     * </p>*/
    public static final int InternalOutlookServiceUrl = 98;
    /** 
     * <p> Specify the URL for an ExchangeServer that hosts the end points to access the Outlook Service on the external network. </p>
    */
    public static final int ExternalOutlookServiceUrl = 99;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserSettingName.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), UserDisplayName);
                addConstant(StringDecoder.decode(new byte[]{}), UserDN);
                addConstant(StringDecoder.decode(new byte[]{}), UserDeploymentId);
                addConstant(StringDecoder.decode(new byte[]{}), InternalMailboxServer);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcClientServer);
                addConstant(StringDecoder.decode(new byte[]{}), InternalMailboxServerDN);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpVoicemailUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpEmailSubscriptionsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTextMessagingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpDeliveryReportUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpRetentionPolicyTagsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpPublishingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpPhotoUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpConnectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxCreatingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxEditingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpTeamMailboxHidingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEcpExtensionInstallationUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalEmwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalOABUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalPhotosUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalUMUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalWebClientUrls);
                addConstant(StringDecoder.decode(new byte[]{}), MailboxDN);
                addConstant(StringDecoder.decode(new byte[]{}), PublicFolderServer);
                addConstant(StringDecoder.decode(new byte[]{}), ActiveDirectoryServer);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalMailboxServer);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalMailboxServerRequiresSSL);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalMailboxServerAuthenticationMethods);
                addConstant(StringDecoder.decode(new byte[]{}), EcpVoicemailUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpEmailSubscriptionsUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTextMessagingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpDeliveryReportUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpRetentionPolicyTagsUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpPublishingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpPhotoUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpConnectUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTeamMailboxUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTeamMailboxCreatingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpTeamMailboxEditingUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), EcpExtensionInstallationUrlFragment);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpVoicemailUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpEmailSubscriptionsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTextMessagingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpDeliveryReportUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpRetentionPolicyTagsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpPublishingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpPhotoUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpConnectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxCreatingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxEditingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpTeamMailboxHidingUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEcpExtensionInstallationUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEmwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalOABUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalPhotosUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalUMUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalWebClientUrls);
                addConstant(StringDecoder.decode(new byte[]{}), CrossOrganizationSharingEnabled);
                addConstant(StringDecoder.decode(new byte[]{}), AlternateMailboxes);
                addConstant(StringDecoder.decode(new byte[]{}), CasVersion);
                addConstant(StringDecoder.decode(new byte[]{}), EwsSupportedSchemas);
                addConstant(StringDecoder.decode(new byte[]{}), InternalPop3Connections);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalPop3Connections);
                addConstant(StringDecoder.decode(new byte[]{}), InternalImap4Connections);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalImap4Connections);
                addConstant(StringDecoder.decode(new byte[]{}), InternalSmtpConnections);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalSmtpConnections);
                addConstant(StringDecoder.decode(new byte[]{}), InternalServerExclusiveConnect);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalEwsVersion);
                addConstant(StringDecoder.decode(new byte[]{}), MobileMailboxPolicy);
                addConstant(StringDecoder.decode(new byte[]{}), DocumentSharingLocations);
                addConstant(StringDecoder.decode(new byte[]{}), UserMSOnline);
                addConstant(StringDecoder.decode(new byte[]{}), InternalMailboxServerAuthenticationMethods);
                addConstant(StringDecoder.decode(new byte[]{}), MailboxVersion);
                addConstant(StringDecoder.decode(new byte[]{}), SPMySiteHostURL);
                addConstant(StringDecoder.decode(new byte[]{}), SiteMailboxCreationURL);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcHttpServer);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcHttpConnectivityRequiresSsl);
                addConstant(StringDecoder.decode(new byte[]{}), InternalRpcHttpAuthenticationMethod);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalServerExclusiveConnect);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeRpcUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ShowGalAsDefaultView);
                addConstant(StringDecoder.decode(new byte[]{}), AutoDiscoverSMTPAddress);
                addConstant(StringDecoder.decode(new byte[]{}), InteropExternalEwsUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InteropExternalEwsVersion);
                addConstant(StringDecoder.decode(new byte[]{}), PublicFolderInformation);
                addConstant(StringDecoder.decode(new byte[]{}), RedirectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), EwsPartnerUrl);
                addConstant(StringDecoder.decode(new byte[]{}), CertPrincipalName);
                addConstant(StringDecoder.decode(new byte[]{}), GroupingInformation);
                addConstant(StringDecoder.decode(new byte[]{}), InternalOutlookServiceUrl);
                addConstant(StringDecoder.decode(new byte[]{}), ExternalOutlookServiceUrl);
            }
        });
    }

    private UserSettingName()
    {
    }
}
