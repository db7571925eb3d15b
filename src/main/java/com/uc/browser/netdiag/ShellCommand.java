/*
 * Runs one command by writing it, then "exit", to a "sh" process (wrapped in "su -c" when root is
 * requested). It waits for the shell to end and returns its standard output, or "ERROR" if the
 * process cannot start or the I/O fails.
 */
package com.uc.browser.netdiag;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShellCommand {
	public static String execute(String command, boolean root) {
		String retString = "ERROR";
		String cmd = "sh";
		if (root) {
			cmd = "su -c " + cmd;
		}

		Process process = null;
		try {
			process = Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			return retString;
		}

		DataOutputStream stdin = new DataOutputStream(process.getOutputStream());
		DataInputStream stdout = new DataInputStream(process.getInputStream());

		try {
			retString = "";
			stdin.writeBytes(command + "\n");
			stdin.flush();
			// The exit line ends the shell, so waitFor can return.
			stdin.writeBytes("exit\n");
			stdin.flush();

			process.waitFor();

			// Only output already buffered after the shell exits is read; each line gets a
			// trailing "\n".
			while (stdout.available() > 0) {
				retString += stdout.readLine() + "\n";
			}

			stdout.close();
			stdin.close();
		} catch (Exception e) {
			retString = "ERROR";
		}

		return retString;
	}
}
