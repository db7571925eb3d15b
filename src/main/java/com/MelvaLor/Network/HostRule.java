/*
 * Forms a tree of rules for matching host names. A null pattern is a catch-all, a wildcard rule
 * matches hosts ending in its pattern, and other rules match only their exact pattern. matchHost
 * follows the path addChildRule builds and returns the most specific match.
 */
package com.MelvaLor.Network;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

final class HostRule
{
	HostRule(String name, boolean isWildCard)
	{
		wildcard = isWildCard;
		pattern = name;
	}

	final boolean isCatchAll()
	{
		return (pattern == null);
	}

	/**
	 * Returns false for a non-wildcard rule or a suffix mismatch, and true without adding anything
	 * for an identical pattern. Children are tried in insertion order. So ".example.com" added
	 * under a catch-all, then "a.example.com", nests the second under the first.
	 */
	final boolean addChildRule(HostRule host)
	{
		if (wildcard)
		{
			if (pattern != null)
			{
				if (pattern.equals(host.pattern))
				{
					return true;
				}
				if (!host.pattern.endsWith(pattern))
				{
					return false;
				}
			}
			if (childRules != null)
			{
				Iterator i = childRules.iterator();
				while (i.hasNext())
				{
					HostRule rule = (HostRule) i.next();
					if (rule.addChildRule(host))
					{
						return true;
					}
				}
			}
			if (childRules == null)
			{
				childRules = new LinkedList();
			}
			childRules.add(host);
			return true;
		}
		return false;
	}
	// returns the most specific matching rule, or null if the host does not match
	final HostRule matchHost(String host)
	{
		HostRule result = this;
		if (host != null)
		{
			if (wildcard)
			{
				if ((pattern == null) || host.endsWith(pattern))
				{
					if (childRules != null)
					{
						Iterator i = childRules.iterator();
						while (i.hasNext())
						{
							HostRule rule = (HostRule) i.next();
							rule = rule.matchHost(host);
							if (rule != null)
							{
								return rule;
							}
						}
					}
				}
				else
				{
					result = null;
				}
			}
			else if (!pattern.equals(host))
			{
				result = null;
			}
		}

		return result;
	}

	String pattern;

	boolean wildcard;

	LinkedList childRules;

	HashSet excludedSuffixes, exactNames;
	boolean allowed = true;
	boolean matched = true;
}
