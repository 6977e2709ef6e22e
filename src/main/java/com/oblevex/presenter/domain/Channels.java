/*
 * List of channels with title-based filtering: exclude builds a new list without the named
 * channels, and getChannelByTitle finds one channel by its title.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Channels
extends ArrayList <Channel>
{
	/**
	 * Keeps the channels whose title is not among the arguments, matching exactly and with case.
	 * The source list is left untouched and the same Channel objects are shared. With no arguments
	 * every channel is kept.
	 */
	public Channels exclude (final String... aChannelTitles)
	{
		final List <String> _exlusions = Arrays.asList (aChannelTitles);
		final Channels _newChannels = new Channels ();
		for (final Channel _channel : this)
		{
			if (!_exlusions.contains (_channel.getTitle ()))
			{
				_newChannels.add (_channel);
			}
		}
		
		return _newChannels;
	}
	
	/**
	 * Returns the first channel whose title matches ignoring case, or null when none does.
	 */
	public Channel getChannelByTitle (final String aTitle)
	{
		for (final Channel _channel : this)
		{
			if (_channel.getTitle ().equalsIgnoreCase (aTitle))
			{
				return _channel;
			}
		}
		return null;
	}
}
