import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The TOP_SIZE best names and balances, kept in one record of an RMS RecordStore so they survive
 * a restart of the MIDlet.
 */
public class HighScores
{
	/**
	 * Created on first call and never replaced, so every caller shares one table.
	 */
	private static HighScores instance = null;
	public static final int TOP_SIZE = 5;
	private static final String STORE_NAME = "HighScores";
	public Vector names = new Vector();
	public int[] scores = new int[TOP_SIZE];

	public static HighScores getInstance()
	{
		if (instance == null)
		{
			instance = new HighScores();
		}
		return instance;
	}

	/**
	 * Reads the stored table; while nothing is stored, the table holds TOP_SIZE placeholders
	 * with score 0.
	 */
	public void loadScores()
	{
		names.removeAllElements();
		scores = new int[TOP_SIZE];
		try
		{
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0)
			{
				// An RMS store numbers its records from 1, so record 1 is the one addScore first
				// added. Its layout is an int count followed by that many pairs of UTF name and
				// int score.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				int count = in.readInt();
				for (int i = 0; i < count; i++)
				{
					names.addElement(in.readUTF());
					scores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This also runs after a failed read, so the table always has at least TOP_SIZE rows. The
		// scores are already 0 from the fresh array.
		while (names.size() < TOP_SIZE)
		{
			names.addElement("-----");
		}
	}

	/**
	 * Puts the highest balance first; each name moves with its score, and equal scores keep
	 * their order.
	 */
	public void sortScores()
	{
		for (int i = 1; i < names.size(); i++)
		{
			// The strict > stops at an equal score, which keeps ties in their earlier order.
			for (int j = i; j > 0 && scores[j] > scores[j - 1]; j--)
			{
				int score = scores[j];
				scores[j] = scores[j - 1];
				scores[j - 1] = score;
				Object name = names.elementAt(j);
				names.setElementAt(names.elementAt(j - 1), j);
				names.setElementAt(name, j - 1);
			}
		}
	}

	/**
	 * Enters a name and balance, keeps the best TOP_SIZE and stores them.
	 */
	public void addScore(String name, int score)
	{
		// The table is reloaded from the store first, so changes to names or scores that were not
		// saved are dropped.
		loadScores();
		sortScores();
		int last = names.size() - 1;
		// Only a lower score is rejected. A score equal to the last one replaces it, so on an
		// empty table a 0 still enters.
		if (score < scores[last])
		{
			return;
		}
		names.setElementAt(name, last);
		scores[last] = score;
		sortScores();
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(names.size());
			for (int i = 0; i < names.size(); i++)
			{
				out.writeUTF((String)names.elementAt(i));
				out.writeInt(scores[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
