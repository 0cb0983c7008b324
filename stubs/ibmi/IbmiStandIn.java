/*
 * IBM i stand-in: NOT a real IBM i. A plain JDK-only server on 127.0.0.1 that answers the
 * JTOpen client's sign-on, remote command and database host-server requests just far enough
 * for the routines' pool connections, ProgramCall and JDBC connections to run. Any user and
 * password are accepted. The programs UVR003, CDR001 and MDCJ004 are computed with the
 * project's own routines.
 */
package ibmi;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import routines.MOD_11;
import routines.UVR003_MOD10;

public class IbmiStandIn {

	static final Charset EBCDIC = Charset.forName("IBM037");
	/** One port serves as-signon, as-rmtcmd and as-database; requests are told apart by their id. */
	static final int HOST_PORT = 8476;
	private static boolean started = false;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("IBM i stand-in listening on 127.0.0.1:449 and 127.0.0.1:" + HOST_PORT);
		Thread.currentThread().join();
	}

	/** Binds the port mapper and the host-server port once; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (started)
			return;
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		ServerSocket mapper = new ServerSocket(449, 50, loopback);
		ServerSocket host = new ServerSocket(HOST_PORT, 50, loopback);
		accept(mapper, true);
		accept(host, false);
		started = true;
	}

	private static void accept(final ServerSocket server, final boolean mapper) {
		daemon(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					daemon(() -> serve(socket, mapper));
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	private static void daemon(Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
	}

	private static void serve(Socket socket, boolean mapper) {
		try (Socket s = socket) {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			if (mapper) {
				byte[] name = new byte[64];
				String service = new String(name, 0, Math.max(in.read(name), 0), "US-ASCII");
				boolean known = Arrays.asList("as-signon", "as-rmtcmd", "as-database").contains(service);
				out.write(ByteBuffer.allocate(5).put((byte) (known ? '+' : '-')).putInt(known ? HOST_PORT : 0).array());
				return;
			}
			DataInputStream data = new DataInputStream(in);
			while (true) {
				int length = data.readInt();
				ByteBuffer request = ByteBuffer.allocate(length).putInt(length);
				data.readFully(request.array(), 4, length - 4);
				byte[] reply = reply(request);
				if (reply == null)
					continue;
				out.write(reply);
				out.flush();
			}
		} catch (IOException e) {
			// the client closed the connection, with or without an end-job request
		}
	}

	/** The reply to one request, or null where the client expects none. */
	static byte[] reply(ByteBuffer request) {
		switch (request.getShort(18)) {
		case 0x7003: // sign-on exchange attributes: VRM 7.5, level 10, seed, password level 2
			return header(request, 0xF003, 0, 63).putInt(0).putInt(10).putShort((short) 0x1101).putInt(0x00070500)
					.putInt(8).putShort((short) 0x1102).putShort((short) 10).putInt(14).putShort((short) 0x1103)
					.putLong(0x0102030405060708L).putInt(7).putShort((short) 0x1119).put((byte) 2).array();
		case 0x7004: // sign-on info: server CCSID 37
			return header(request, 0xF004, 1, 34).putInt(0).putInt(10).putShort((short) 0x1114).putInt(37).array();
		case 0x7001: // exchange random seeds, password level 2 in byte 5
			return header(request, 0xF001, 8, 32).put(5, (byte) 2).putInt(0).putLong(0x0807060504030201L).array();
		case 0x7002: // start server, with the job name
			byte[] job = "123456/QUSER/QZRCSRVS".getBytes(EBCDIC);
			return header(request, 0xF002, 2, 34 + job.length).putInt(0).putInt(10 + job.length)
					.putShort((short) 0x111F).putInt(37).put(job).array();
		case 0x1001: // remote command exchange attributes: CCSID 37, datastream level 10
			return header(request, 0x8001, 14, 36).putShort((short) 0).putInt(37).put("2924".getBytes(EBCDIC))
					.putInt(1).putShort((short) 10).array();
		case 0x1003:
			return callProgram(request);
		case 0x1F80: // database set SQL attributes; a request with ORS bitmap 0 gets no reply
			return request.getInt(20) == 0 ? null : serverAttributes(request);
		case 0x7FFE: // ping
			return header(request, 0xFFFE, 0, 20).array();
		default: // end job requests 0x7006, 0x1004, 0x1FFF and held database requests
			return null;
		}
	}

	private static ByteBuffer header(ByteBuffer request, int replyId, int template, int length) {
		return ByteBuffer.allocate(length).putInt(length).putShort((short) 0).putShort(request.getShort(6))
				.putInt(0).putInt(request.getInt(12)).putShort((short) template).putShort((short) replyId);
	}

	private static byte[] serverAttributes(ByteBuffer request) {
		ByteBuffer reply = header(request, 0x2800, 20, 162).putInt(request.getInt(20) & ~0x00010000).putInt(0)
				.putShort((short) 0).putShort((short) 0x1F80).putShort((short) 0).putShort((short) 0).putInt(0)
				.putInt(122).putShort((short) 0x3804).putShort((short) 37).putShort((short) 5);
		reply.putLong(0).putLong(0).put((byte) 0).putShort((short) 37).putShort((short) 0);
		reply.put(text("ENU", 3)).put(text("*HEX", 10)).put(text("", 10)).put(text("2924", 4))
				.put(text("V7R5M00017", 10)).put(text("STANDIN", 18)).put(text("QGPL", 10))
				.put(text("QZDASOINITQUSER     123456", 26));
		return reply.array();
	}

	/** Runs the named program on the parameters sent and answers with its outputs or an escape message. */
	private static byte[] callProgram(ByteBuffer request) {
		String program = new String(request.array(), 20, 10, EBCDIC).trim();
		int count = request.getShort(41);
		byte[][] parameters = new byte[count][];
		int[] usage = new int[count];
		for (int i = 0, at = 43; i < count; i++) {
			int ll = request.getInt(at);
			parameters[i] = new byte[request.getInt(at + 6)];
			usage[i] = request.getShort(at + 10);
			System.arraycopy(request.array(), at + 12, parameters[i], 0, ll - 12);
			at += ll;
		}
		String message = run(program, parameters);
		if (message != null) {
			byte[] text = message.getBytes(EBCDIC);
			return header(request, 0x8003, 4, 65 + text.length).putShort((short) 0x0501).putShort((short) 1)
					.putInt(41 + text.length).putShort((short) 0x1102).put(text("CPF9898", 7)).put(text("15", 2))
					.putShort((short) 40).put(text("QCPFMSG", 10)).put(text("QSYS", 10)).putShort((short) 0)
					.putShort((short) text.length).put(text).array();
		}
		int length = 24;
		for (int i = 0; i < count; i++)
			length += usage[i] == 11 ? 0 : 12 + parameters[i].length;
		ByteBuffer reply = header(request, 0x8003, 4, length).putShort((short) 0).putShort((short) 0);
		for (int i = 0; i < count; i++)
			if (usage[i] != 11)
				reply.putInt(12 + parameters[i].length).putShort((short) 0x1103).putInt(parameters[i].length)
						.putShort((short) 12).put(parameters[i]);
		return reply.array();
	}

	/** Changes the parameters as the program does; returns null on success, else the escape message text. */
	static String run(String program, byte[][] parameters) {
		if (program.equals("UVR003") && parameters.length == 5) {
			String upc = new String(parameters[0], EBCDIC);
			int digit = UVR003_MOD10.get_checkdigit(upc);
			if (digit == -1)
				return "UPC " + upc.trim() + " is not numeric";
			parameters[1] = text(Integer.toString(digit), 1);
			parameters[3] = text(UVR003_MOD10.get_normUPC(upc), 14);
			return null;
		}
		if (program.equals("CDR001") && parameters.length == 2) {
			String item = new String(parameters[0], EBCDIC).trim();
			int digit = MOD_11.calc_MOD11(item);
			if (digit == -1)
				return "Item " + item + " is not numeric";
			parameters[1] = text(digit == 10 ? "X" : Integer.toString(digit % 11), 1);
			return null;
		}
		if (program.equals("MDCJ004") && parameters.length == 0) {
			System.out.println("MDCJ004 ran");
			return null;
		}
		return "Program " + program + " not found";
	}

	/** Blank-padded EBCDIC text of a fixed length. */
	private static byte[] text(String value, int length) {
		byte[] bytes = new byte[length];
		Arrays.fill(bytes, (byte) 0x40);
		byte[] encoded = value.getBytes(EBCDIC);
		System.arraycopy(encoded, 0, bytes, 0, Math.min(length, encoded.length));
		return bytes;
	}
}
