package com.tendcloud.tenddata;

/** Stand-in for TalkingData's player account (see TalkingDataGA): it keeps the last one set. */
public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS
	}

	public static TDGAAccount last;
	public final String id;
	public AccountType type;
	public String gameServer;

	private TDGAAccount(String id) {
		this.id = id;
	}

	public static TDGAAccount setAccount(String id) {
		last = new TDGAAccount(id);
		return last;
	}

	public void setAccountType(AccountType type) {
		this.type = type;
	}

	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
	}
}
