package com.MelvaLor.media;

/**
 * 播放器工厂类，返回具体播放器相关类型变量.
 */
public final class PlayerFactory 
{
	/**
	 * 获取播放器.
	 * @param playerID 播放器id.
	 * @return 播放器引用.
	 */
	public static ConfigReader getPlayer(int playerID)
	{
		// Only id 1 maps to the PlayerProvider instance. Any other id returns null.
		PlayerProvider player = null;
		switch(playerID)
		{
		case 1:
			player = PlayerProvider.getInstance();
			break;
		default:
			break;
		}
		return player;
	}
}
