package com.MelvaLor.push;

import com.uc.base.data.core.Quake;
import com.uc.common.data.quake.QuakeBytes;
import com.uc.common.serial.quake.ByteString;
import com.uc.quake.data.core.QuakeModel;
import com.uc.base.data.quake.QuakeStruct;

/**
 * The push channel's stored state (day, bytes used, limits, notifications shown). serializeTo and
 * parseFrom use the same field numbers 1–6 under messageId and must stay in step.
 */
public class PushTrafficState extends QuakeModel {
	private long sequence;
	protected final int messageId=30769175;
	
	int fatigueLimit;
	int trafficLimit;
	ByteString date;
	int pushCount;
	long traffic;

	@Override
	protected QuakeStruct createStruct() {
		return new QuakeStruct("",this.messageId);
	}

	@Override
	protected boolean serializeTo(QuakeStruct struct) {
		// Field 1 is written only when date is non-null.
		if (this.date != null) {
			struct.setByteString(1, "", this.date);
		}
		struct.setLong(2, "" ,this.traffic);
		struct.setInt(3, "" ,this.trafficLimit);
		struct.setInt(4, "" ,this.pushCount);
		struct.setInt(5, "" ,this.fatigueLimit);
		struct.setLong(6, "" ,this.sequence);
		return true;
	}

	@Override
	protected boolean parseFrom(QuakeStruct struct) {
		if (struct != null) {
			// walk the chain until the struct with this message id is found
			if (struct.typeId > messageId) {
				do {
					struct=(QuakeStruct)struct.next;
					if (struct==null) {return false;}
				} while (struct.typeId!=messageId);
			}
			this.date=struct.getByteString(1);
			this.traffic=struct.getLong(2);
			this.trafficLimit=struct.getInt(3);
			this.pushCount=struct.getInt(4);
			this.fatigueLimit=struct.getInt(5);
			this.sequence=struct.getLong(6);
		}
		return true;
	}

	@Override
	protected Quake createQuake(int id) {
		int kind=typeCategory(id);
		PushTrafficState result=null;
		switch (kind) {
		// Only kind 1 with exactly this message id yields a new instance. Every other id returns
		// null.
		case 1:if (id == this.messageId) {result=new PushTrafficState();}break;
		}
		return result;
	}
}
