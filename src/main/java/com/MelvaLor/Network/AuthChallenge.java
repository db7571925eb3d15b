/*
 * Parses a WWW-Authenticate header value into a scheme code and challenge parameters, then reports
 * whether the challenge can be answered. The constructor reads the scheme word before the first
 * space. Only when that word is Basic or Digest does it pass the rest to parseParams, which splits
 * it on commas outside double quotes and hands each key=value piece to parseParam to fill the
 * fields. isSupported only reads those fields, so its answer reflects the header given at
 * construction.
 */
package com.MelvaLor.Network;

/**
 * This class represents a parsed HTTP Challenge that is used for HTTP Digest Authentication.
 *
 */
public final class AuthChallenge
{
	//-- WWW-Authenticate: Basic realm="Secure Area"
	//-- Possible credentials (scheme="Basic")
	private static final int SCHEME_BASIC = 1;
	
	//-- WWW-Authenticate: Digest realm=..., qop=..., nonce=..., opaque=...
	//-- Possible credentials (scheme="Digest")
	private static final int SCHEME_DIGEST = 2;

	/**
	 * Stored for either scheme; isSupported requires it to be non-null for Digest.
	 */
	String		realm;
	boolean				preemptive;
	String				domain;
	/**
	 * Stays 0 when the header is null or names an unrecognized scheme, otherwise SCHEME_BASIC or
	 * SCHEME_DIGEST.
	 */
	int					scheme;

    //-- when using SCHEME DIGEST you can add additional parameters:
	String		nonce;
    String		opaque;
    /**
     * Defaults to "md5" for Digest and is lowercased when the header supplies one; stays null for
     * Basic.
     */
    String		algorithm;
    /**
     * Lowercased; an offered list containing auth collapses to "auth", e.g. "auth-int, auth"
     * becomes "auth-int,auth" after removing spaces, matches ",auth," and is stored as "auth".
     */
    String		qop;
    
    String 				charset;
    private boolean				stale;
    
    public AuthChallenge( String header )
    {
        if ( header != null && header != null )
    	{
    		String params;
    		if ( header != null )
    		{
    			// The scheme token ends at the first space; with no space the whole header is the
    			// scheme, and only a bare Basic is accepted, with no parameters.
    			int p = header.indexOf(' ');
    			if ( p >= 0 )
    			{
    				String scheme = header.substring(0, p).trim();
    				if (scheme.equalsIgnoreCase("Digest") )
    				{
    					this.scheme = SCHEME_DIGEST;
    					algorithm = "md5";
    				}
    				else if (scheme.equalsIgnoreCase("Basic") )
    				{
    					this.scheme = SCHEME_BASIC;
    				}
    				else
    				{
    					//-- other schemes are not supported
    				}
    				
    				// Everything after the first space is the parameter list, e.g. Digest
    				// realm="x", nonce="y" leaves realm="x", nonce="y".
    				params = header.substring(p+1);
    			}
    			else
    			{
    				if (header.equalsIgnoreCase("Basic") )
    				{
    					this.scheme = SCHEME_BASIC;
    				}
    				
    				params = null;
    			}
    		}
    		else
    		{
    			params = null;
    		}
    		
    		// Parameters of an unrecognized scheme are never parsed, so realm and the Digest
    		// fields stay null.
    		if (params != null && scheme != 0 )
    		{
    			parseParams(params);
    		}
    	}
    }
    
    public final boolean isSupported()
    {
		boolean bSupported;
		if (scheme == SCHEME_BASIC)
		{
			//-- Support everything
			bSupported = true;
		}
		else if (scheme == SCHEME_DIGEST	)
		{
			// Digest is answerable only with MD5 and with either no qop or qop auth; a challenge
			// offering only auth-int is rejected.
			bSupported = realm != null && algorithm.equals("md5") && (qop == null || qop.equals("auth"));
		}
		else
		{
			bSupported = false;
		}
		
		return bSupported;
    }
    
    private void parseParams(String params)
	{
		if ( params != null )
		{
			int index;
			do
			{
				// Splits on commas outside quoted values.
				index = -1;
				// The flag flips on every double quote, so a comma inside a quoted value such as
				// qop="auth,auth-int" does not end the piece.
				boolean quoted = false;
				for (int i = 0; i < params.length(); i++)
				{
					char c = params.charAt(i);
					if (c == '"')
					{
						quoted = !quoted;
					}
					else if (c == ',' && !quoted)
					{
						index = i;
						break;
					}
				}
				if (index < 0)
				{
					// The last piece, with no top-level comma left, is parsed and the loop ends;
					// otherwise the text before the comma is parsed and the loop restarts on the
					// remainder.
					parseParam(params);
				}
				else
				{
					parseParam(params.substring(0, index));
					params = params.substring(index+1);
				}
				
			}while (index >= 0);
		}
	}
    
    private void parseParam(String param)
	{
		if ( param != null )
		{
			// A piece without '=' is ignored; a repeated key overwrites the earlier value.
			int idx = param.indexOf('=');
			if(idx >= 0)
			{
				String key = param.substring(0, idx).trim();
				String value = param.substring(idx+1).trim();
				
				if ( value != null )
				{
					//-- remove initial and final quotes if present
					int len = value.length();
					// Quotes are stripped only when the value is longer than two characters, so
					// "a" becomes a while "" keeps both quote characters.
					if(len > 2 && value.charAt(0) == '"' && value.charAt(len-1) == '"')
					{
						value = value.substring(1, len-1);
					}
				}
				
				// Keys match case-insensitively; realm is kept for both schemes, the rest only for
				// Digest, and unknown keys are dropped.
				if ( key.equalsIgnoreCase("realm") )
				{
					realm = value;
				}
				else if ( scheme == SCHEME_DIGEST && key != null && value != null )
				{
					if ( key.equalsIgnoreCase("nonce") )
					{
						nonce = value;
					}
					else if ( key.equalsIgnoreCase("stale") )
					{
						if ( value != null && value.equalsIgnoreCase("true") )
						{
							stale = true;
						}
					}
					else if ( key.equalsIgnoreCase("opaque") )
					{
						opaque = value;
					}
					else if ( key.equalsIgnoreCase("qop") )
					{
						qop = value.toLowerCase();
						// From a list of options such as "auth,auth-int" the auth option is taken.
						if (("," + qop.replace(" ", "") + ",").contains(",auth,"))
						{
							qop = "auth";
						}
					}
					else if ( key.equalsIgnoreCase("algorithm") )
					{
						algorithm = value.toLowerCase();
					}
				}
			}
		}
	}
}
